/*
 * Builds one tip card and attaches it to a container, as a ListView header when the container is a
 * ListView and with addView otherwise. The card is inflated once, from the constructor. When
 * asked, it also records in ConfigHelper that the tip was shown and on which day. The expand icon,
 * remove button and ignore button share one click listener, which reads and writes this card's
 * package-private fields. The owning page drives the card through the TipsCard methods: setEditing
 * switches between the normal and editing layouts, closeMenu folds the remove menu, and removeCard
 * detaches the view and marks tip id 3 as deleted in the user module.
 */
package com.ralrazo.UI.tips;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.TipsCard;
import com.ralrazo.Ctrl.TipsCardListener;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.IUserModule;
import com.nd.calendar.util.ComfunHelp;

public class HomeWidgetTipsCard implements TipsCard {

    private Context context;
    /**
     * Mirrors the page's editing mode and is written only by setEditing.
     */
    private boolean expanded = false;
    /**
     * Shown outside editing mode and swapped for expandIcon while editing.
     */
    private ImageView collapseIcon;

    ImageView expandIcon;
    Button removeButton;
    Button dismissButton;
    /**
     * Whether the remove menu is open. The click listener toggles it, closeMenu clears it and
     * isMenuOpen reports it.
     */
    boolean checked = false;
    /**
     * Set once the user taps ignore, so that setEditing(false) does not bring the ignore button
     * back.
     */
    boolean dismissed = false;
    /**
     * Stays null when initCard skips building or throws before inflating.
     */
    View cardView = null;
    
    TipsCardListener listener = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initCard wires the buttons to it.
     */
    private View.OnClickListener clickListener = new HomeWidgetTipsClickListener(this);
    private IUserModule userModule;
    private AdControl controller;
    private ViewGroup container;
    
    /**
     * Stores today's date as yyyy-MM-dd under last_show_tips_date and commits it, the same way
     * initCard commits its own flag.
     */
    private void saveLastShownDate(Context context) {
        String today = ComfunHelp.getSystemDate("yyyy-MM-dd");
        ConfigHelper conf = ConfigHelper.getInstance(context);
        conf.saveKey("last_show_tips_date", today);
        conf.commit();
    }
    
    /**
     * Casts context to Activity, so this needs an Activity context. Any exception, including a
     * failed cast or a missing view id, is swallowed, which leaves the card partly built and not
     * attached.
     */
    private void initCard(boolean save) {
        try {
            // initial card before items be setup.
            if( !((Activity)context).isFinishing() ) {
                cardView = View.inflate(context, R.layout.layout_temp_widget_tips, null);

                // hide widget tips if installed
                if( WidgetHelper.hasWidgetInstalled(context) ) {
                    cardView.findViewById(R.id.layout_widget_tips_content).setVisibility(View.GONE);
                }
                
                collapseIcon = (ImageView)cardView.findViewById(R.id.img_temp_tips_expand_dash);
                
                expandIcon = (ImageView)cardView.findViewById(R.id.img_temp_tips_expand);
                
                removeButton = (Button)cardView.findViewById(R.id.btn_temp_tips_remove);
                
                expandIcon.setOnClickListener(clickListener);
                removeButton.setOnClickListener(clickListener);
                
                dismissButton = (Button) cardView.findViewById(R.id.btn_tips_ignore);
                dismissButton.setOnClickListener(clickListener);

                if( cardView != null ) {
                    // As a ListView header, the card scrolls above the list's own items; any other
                    // ViewGroup simply receives the card as a child.
                    if( container instanceof ListView ) {
                        ((ListView)container).addHeaderView(cardView);
                    } else {
                        container.addView(cardView);
                    }
                    // 是否保存日期
                    if( save ) {
                        ConfigHelper conf = ConfigHelper.getInstance(context);
                        conf.saveBooleanKey("show_home_widget_tips", true);
                        conf.commit();
                        saveLastShownDate(context);
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The user module is looked up before initCard runs; removeCard needs it later to record the
     * deletion.
     */
    public HomeWidgetTipsCard(Context context, ViewGroup container, boolean save) {
        this.context = context;
        this.container = container;
        this.controller = ModuleController.getInstance(this.context);
        this.userModule = controller.getUserModule();
        
     // init card layout
        initCard(save);
    }
    
    /**
     * Matches the collapse branch of the click listener but does not notify the listener. It
     * relies on initCard having found expandIcon and removeButton.
     */
    @Override
    public void closeMenu() {
        // close menu
        checked = false;
        expandIcon.setImageResource(R.drawable.day_info_arrow_down);
        removeButton.setVisibility(View.GONE);
    }

    public void setListener(TipsCardListener listener) {
        this.listener = listener;
    }

    /**
     * Editing shows the expand icon in place of the collapse icon and hides ignore. Leaving
     * editing also hides remove, but does not clear checked or reset the arrow; TipsPageView
     * closes any open menu right after calling this.
     */
    @Override
    public void setEditing(boolean editing) {
        // switch editing mode
        this.expanded = editing;
        if( this.expanded ) {
            expandIcon.setVisibility(View.VISIBLE);
            collapseIcon.setVisibility(View.GONE);
            dismissButton.setVisibility(View.GONE);
        } else {
            expandIcon.setVisibility(View.GONE);
            collapseIcon.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            if( !dismissed ) {
                dismissButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isMenuOpen() {
        return this.checked;
    }

    /**
     * The same number TipsPageView uses as this card's key in cardMap, and the id sent with the
     * deletion.
     */
    @Override
    public int getTipsId() {
        return 3;
    }

    /**
     * Undoes the attach the same way it was done, header or child, then records the tip as deleted
     * under getTipsId.
     */
    public void removeCard() {
        // remove tips
        if( container instanceof ListView ) {
            ((ListView)container).removeHeaderView(cardView);
        } else {
            container.removeView(cardView);
        }
        userModule.updateTipsDeletedInfos(getTipsId(),true);
    }
}
