/*
 * Builds a tips card from a layout and attaches it to the container it is given, as a header when
 * the container is a ListView and as a plain child otherwise. The constructor gets the user module
 * through ModuleController and builds the card at once. A single TipsButtonListener handles all
 * three buttons and reads and writes this card's package-visible fields. setEditing swaps the
 * panel image for the toggle. The toggle flips `selected` and shows the delete button. Delete
 * detaches the view and records in the user module that card 4 was deleted.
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
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.IUserModule;
import com.nd.calendar.util.ComfunHelp;

public class PandaTipsView implements TipsCard {
	
	private View tipsView = null;
	private Button settingsButton;
	private ImageView panelImage;
	ImageView toggleImage;
	Button deleteButton;

	Context context;
	boolean selected = false;
	private boolean expanded = false;
	TipsCardListener listener = null;
	/**
	 * Created during field initialisation, before the constructor body runs, so showTips can
	 * already attach it to the three buttons.
	 */
	private View.OnClickListener	clickListener = new TipsButtonListener(this);
	private ViewGroup	container;
	private IUserModule	userModule;
	private AdControl	controller;
	
	public PandaTipsView(Context context, ViewGroup holder, boolean saveFlag) {
		this.context = context;
		container = holder;
		controller = ModuleController.getInstance(this.context);
		userModule = controller.getUserModule();
		// The card is built during construction, so the caller gets an attached card straight back
		// or, on failure, one that was never added.
		showTips(saveFlag);
	}

	/**
	 * Stores today's date as a "yyyy-MM-dd" string under last_show_tips_date and commits it right
	 * away.
	 */
	private void markTipsShownToday(Context context) {
		ConfigHelper helper = ConfigHelper.getInstance(context);
		String date = ComfunHelp.getSystemDate("yyyy-MM-dd");
		helper.saveKey("last_show_tips_date", date); 
		helper.commit();
	}
	
	private void showTips(boolean saveFlag) {
		// An exception anywhere in the setup, including a ClassCastException when the context is
		// not an Activity, is caught below and ends the setup without adding the card.
		try{
			Activity activity = (Activity) context;
			// When the activity is finishing, the method returns before inflating, so no card is
			// shown.
			if (activity.isFinishing())
				return;

			tipsView = View.inflate(context, R.layout.panel_card_turntable, null);
			
			boolean hasPermission = AppUiHelper.checkWidgetPermission(context);
			// The title bar is hidden only when AppUiHelper.checkWidgetPermission returns true.
			if (hasPermission) {
				tipsView.findViewById(R.id.title_bar).setVisibility(View.GONE);
			}
			
			panelImage = (ImageView) tipsView.findViewById(R.id.panel_image_view);
			toggleImage = (ImageView) tipsView.findViewById(R.id.toggle_image_view);
			deleteButton = (Button) tipsView.findViewById(R.id.delete_btn);
			toggleImage.setOnClickListener(clickListener);
			deleteButton.setOnClickListener(clickListener);
			
			settingsButton = (Button) tipsView.findViewById(R.id.settings_btn);
			settingsButton.setOnClickListener(clickListener);
			
			if (tipsView != null) {
				// ListView is an AdapterView, and AdapterView.addView throws
				// UnsupportedOperationException, so a ListView takes the card as a header instead.
				// removeTipsView must detach it the same way.
				if (container instanceof ListView) {
					ListView listView = (ListView) container;
					listView.addHeaderView(tipsView);
				} else {
					container.addView(tipsView);
				}
				
				// With saveFlag set, the recommend flag is saved as true and committed, and then
				// the shown date is stamped with a second commit.
				if (saveFlag) {
					ConfigHelper helper = ConfigHelper.getInstance(context);
					helper.saveBooleanKey("show_panda_recommend_tips", true);
					helper.commit();
					markTipsShownToday(context);
				}
			} 
		} catch (Exception e) {
		}
	}
	
	@Override
	public void closeMenu() {
		// Resets the selection just as a toggle-off click does, but it does not call the
		// listener's onCardChecked.
		selected = false;
		toggleImage.setImageResource(R.drawable.pull_off_drawable);
		deleteButton.setVisibility(View.GONE);
	}
	
	public void setListener(TipsCardListener l) {
		listener = l;
	}

	@Override
	public void setEditing(boolean expanded) {
		// Passing true shows the toggle and hides the panel image and settings. Passing false
		// restores them and hides the delete button, but leaves `selected` as it was.
		this.expanded = expanded;
		if (this.expanded) {
			toggleImage.setVisibility(View.VISIBLE);
			panelImage.setVisibility(View.GONE);
			settingsButton.setVisibility(View.GONE);
		} else {
			toggleImage.setVisibility(View.GONE);
			panelImage.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			settingsButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean isMenuOpen() {
		return selected;
	}

	@Override
	public int getTipsId() {
		// This type number is also the key passed to updateTipsDeletedInfos and onCardChecked,
		// and TipsConfigAdapter hides the checkbox for type 4.
		return 4;
	}

	public void removeTipsView() {
		// Detaches the card the same way showTips attached it, then records the deletion under
		// getTipsId.
		if (container instanceof ListView) {
			ListView listView = (ListView) container;
			listView.removeHeaderView(tipsView);
		} else {
			container.removeView(tipsView);
		}
		
		userModule.updateTipsDeletedInfos(getTipsId(), true);
	}

}
