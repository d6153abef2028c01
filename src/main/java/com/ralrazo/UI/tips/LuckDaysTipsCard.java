/*
 * Builds a tip card that lists a week's lucky days, one single-line TextView per entry of a map
 * keyed by DateInfo with String text values. It attaches the card to a container the same way the
 * home widget card does. Nothing is built when the activity is finishing or the map is null or
 * empty. Clicks on the expand icon, remove button, share button and detail list all reach one
 * LuckDaysTipsClickListener, which reads the map and views kept here. When save is true, the
 * Monday of the current week is stored under ly_tips_date.
 */
package com.ralrazo.UI.tips;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.TipsCard;
import com.ralrazo.Ctrl.TipsCardListener;
import com.ralrazo.UI.R;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.IUserModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class LuckDaysTipsCard implements TipsCard {

    /**
     * Package-private because the click listener uses it for the network check, the toast and
     * starting activities.
     */
    Context context;
    private ViewGroup container;
    private boolean expanded = false;
    private LinearLayout detailLayout;
    private Button shareButton;
    private TextView hintView;

    ImageView expandIcon;
    Button removeButton;
    boolean checked = false;
    private View cardView = null;
    
    /**
     * A LinkedHashMap iterates in insertion order, so the lines appear, and the detail click picks
     * its first entry, in the order the map was filled. Keys are cast to DateInfo and values to
     * String where they are used.
     */
    LinkedHashMap luckDays = null;
    TipsCardListener listener = null;
    private View.OnClickListener clickListener = new LuckDaysTipsClickListener(this);
    private IUserModule userModule;
    private AdControl controller;
    
    /**
     * Replaces each tab or newline with one space, so "a\tb\nc" becomes "a b c"; other characters
     * are kept. The click listener uses it on the text it passes to the explanation screen.
     */
    static String stripNewlines(String expleString){
        // 将换行、制表符替换为空格
        return Pattern.compile("\t|\n").matcher(expleString).replaceAll(" ");
    }
    
    /**
     * Like the home widget card, this needs an Activity context and silently swallows any
     * exception, leaving the card unattached.
     */
    private void initCard(boolean save) {
        try {
            // initial card before items be setup.
            if( !((Activity)context).isFinishing() &&
                    luckDays != null && luckDays.size() != 0 ) {
                // Fetched up front, but used only in the save branch below.
                ConfigHelper conf = ConfigHelper.getInstance(context);
                cardView = View.inflate(context, R.layout.layout_temp_luckday_tips, null);
               
                hintView = (TextView) cardView.findViewById(R.id.tv_per_luck_day);
                
                expandIcon = (ImageView)cardView.findViewById(R.id.img_luck_tips_expand);
                
                removeButton = (Button)cardView.findViewById(R.id.btn_luck_tips_remove);
                
                expandIcon.setOnClickListener(clickListener);
                removeButton.setOnClickListener(clickListener);
                
                shareButton = (Button) cardView.findViewById(R.id.btn_temp_tips_share);
                shareButton.setOnClickListener(clickListener);
                
                detailLayout = (LinearLayout) cardView.findViewById(R.id.layout_per_luck_day);
                detailLayout.setOnClickListener(clickListener);
                
                // One dip converted to pixels, used as top padding between day lines.
                int line_space = ComfunHelp.dip2px(1f);
                // set luck days informations to UI.
                StringBuilder sb = new StringBuilder();
                Set entrySet = luckDays.entrySet();
                for(Iterator iter = entrySet.iterator(); iter.hasNext();) {
                    Map.Entry entry = (Map.Entry) iter.next();

                    TextView line = new TextView(context);
                    line.setSingleLine();
                    line.setEllipsize(TextUtils.TruncateAt.END);
                    line.setTextColor(context.getResources().getColor(R.color.holiday_text_color));
                    line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

                    DateInfo oneDate = (DateInfo) entry.getKey();

                    // One StringBuilder is cleared and reused for every line. A month of 3, a day
                    // of 7 and text T give "3-7 【宜】：T".
                    sb.delete(0, sb.length());
                    sb.append(oneDate.month).append("-");
                    sb.append(oneDate.day);
                    sb.append(" 【宜】：");
                    sb.append((String)entry.getValue());
                    String per = sb.toString();
                    line.setText(per);
                    line.setPadding(0, line_space, 0, 0);
                    detailLayout.addView(line);
                }
                
                if( cardView != null ) {
                    if( container instanceof ListView ) {
                        ((ListView)container).addHeaderView(cardView);
                    } else {
                        container.addView(cardView);
                    }
                    // 是否保存日期
                    if( save ) {
                        // The date is stored per week rather than per day: it is the Monday of the
                        // current week, as zero-padded year-month-day.
                        DateInfo thistime = ComfunHelp.getThisMonday(CalendarInfo.GetSysDateInfo());
                        conf.saveKey("ly_tips_date", thistime.getDateTime("%04d-%02d-%02d"));
                        conf.commit();
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * luckDays must be assigned before initCard, which checks it and iterates it.
     */
    public LuckDaysTipsCard(Context context, LinkedHashMap luckDays, ViewGroup container, boolean save) {
        this.context = context;
        this.luckDays = luckDays;
        this.container = container;
        this.controller = ModuleController.getInstance(this.context);
        this.userModule = controller.getUserModule();
        
        // init card layout
        initCard(save);
    }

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
     * Editing hides the hint and share button and detaches the detail list's click handler, so
     * tapping the list does not open the explanation screen mid-edit. Leaving editing restores
     * both and hides remove.
     */
    @Override
    public void setEditing(boolean expand) {
        // switch editing mode
        this.expanded = expand;
        if( this.expanded ) {
            expandIcon.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            // disable detail layout click
            detailLayout.setOnClickListener(null);
        } else {
            expandIcon.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            // enable detail layout click
            detailLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean isMenuOpen() {
        return checked;
    }

    /**
     * Matches adId 1, under which TipsPageView stores this card.
     */
    @Override
    public int getTipsId() {
        return 1;
    }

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
