/*
 * Shows a strip of family members for one city that the user can pick from, and starts an upload
 * of the city–family links when they change. It does not use the PopupWindow's own window: it
 * inserts its content view into the activity's container layout, tagged with itself, and judges
 * visibility by that tag. The constructor seeds the default families, wires the grid, fills it,
 * and then finds the container. The context sits in a static field that the adapter and listeners
 * read. showAtLocation records a snapshot string of all selections, and dismiss compares it with a
 * fresh one to decide whether to upload.
 */
package com.ralrazo.UI.weather.family;

import com.ralrazo.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.greendao.Family;
import com.nd.calendar.greendao.FamilyCity;
import com.nd.calendar.module.WeatherModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyCityPopup extends PopupWindow {

	private View contentView;
	private GridView gridView;
	/**
	 * Static, so each new popup replaces the context that the adapter and click listeners see.
	 */
	static Context context;
	SelectionListener listener;
	String cityId;
	private String savedSelection;
	LinearLayout container;
	
	private boolean hasItems = false;

	public FamilyCityPopup(View view, int width, int height, boolean focus,
			Context context, String cityId) {
		super(view, width, height, focus);
		this.contentView = view;
		FamilyCityPopup.context = context;
		this.cityId = cityId;
		initFamilyDefaults();
		initViews();
		refreshGrid();
		// The cast requires the context to be an Activity whose layout holds this container. The
		// lookup comes last, after the grid is ready.
		container = (LinearLayout) ((Activity) context).findViewById(R.id.LinearLayout1);
		
	}
	
	/**
	 * Rounds to the nearest pixel. At density 1.5, 86dp gives 129.5, which the cast truncates to
	 * 129, and 6dp gives 9.5, which becomes 9.
	 */
	public static int dpToPx(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inserts any missing default label as a non-custom family (isAdd "0"). SHARE_MODES must be at
	 * least as long as labels.
	 */
	private void initFamilyDefaults() {

		for (int i = 0; i < FamilyHelper.labels.length; i++) {
			Boolean exists = FamilyStore.getInstance(context).isLabelExists(
					FamilyHelper.labels[i]);

			if (!exists) {
				Family family = new Family(null, "", "", "", "", "", "", "",
						"", "");
				family.setLabel(FamilyHelper.labels[i]);
				family.setSex(FamilyHelper.SHARE_MODES[i]);
				family.setIsAdd("0");

				FamilyStore.getInstance(context).saveFamily(family);
			}
		}
	}

	private void initViews() {
		gridView = (GridView) (contentView.findViewById(R.id.gridView));
		gridView.setOnItemClickListener(itemClickListener);

		Button leaveButton = (Button) (contentView.findViewById(R.id.btnLeave));
		leaveButton.setOnClickListener(new ManageClickListener(this));
	}

	/**
	 * Rebuilds the grid from the store. Every family becomes an item, marked selected when its id
	 * matches a family linked to cityId. Selected items also go into a second list, which the
	 * adapter updates on taps.
	 */
	private void refreshGrid() {
		ArrayList<FamilyItem> familyItems = new ArrayList<FamilyItem>();
		ArrayList<FamilyItem> selectedItems = new ArrayList<FamilyItem>();
		
		List<FamilyCity> cities = new ArrayList<FamilyCity>(); 
		List<Family> tempArr = FamilyStore.getInstance(context).loadAllFamilies();
		List<Family> familyArr = FamilyStore.getInstance(context).loadFamiliesByCity(cityId);
		
		if (tempArr.size() != 0) {
			for (Family f:tempArr) {
				Boolean isSeleted = false;

				for (Family p:familyArr) {
					//load all familys and selected spec city family 
					if (f.getLabel() != null && p.getLabel() != null && !f.getId().equals("") && f.getId().equals(p.getId())) {
						isSeleted = true;
						break;
					}
				}
				
				
				// dynamically create the items for the contentView
				FamilyItem item = new FamilyItem();
				item.family = f;
				if (isSeleted) {
					item.selected = true;				
					selectedItems.add(item);
				} else {
					item.selected = false;
				}
				
				familyItems.add(item);
			}
		}
	    
	    // The list is reversed and then stable-sorted by selection, so selected items come first
	    // and each group keeps the reverse of the store's order.
	    Collections.reverse(familyItems);
	    Collections.sort(familyItems, new SelectedFirstComparator(this));
	    // With no families the adapter is not replaced, so any earlier adapter stays attached
	    // while the grid width below becomes 0.
	    if (familyItems.size() > 0) {
		    hasItems = true;
		    gridView.setAdapter(new FamilyGridAdapter(this, familyItems, selectedItems));		    
	    } else {
	    	hasItems = false;
	    }
	    
	    //动态调整gridView的宽度
	    int marginHeight = dpToPx(context, 6);
	    int width = dpToPx(context, 86);
	    // The grid is one row with one column per item. At density 1.5, five items give 5 × (129 +
	    // 9) = 690 px.
	    int gridViewWidth = familyItems.size() * (width + marginHeight);   
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	    		gridViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
	    

	    gridView.setLayoutParams(layoutParams); // causes layout update
	    gridView.setColumnWidth(width);  
	    gridView.setHorizontalSpacing(marginHeight);  
	    gridView.setStretchMode(GridView.NO_STRETCH);  
	    gridView.setNumColumns(familyItems.size());
	}

	public View getPopupView() {
		return contentView;
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}
	
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void refresh() {
		refreshGrid();
	}

	private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(
			this);

	/**
	 * Builds a snapshot of all selections. The cities from the weather module are sorted by
	 * descending district id, and for each city its family ids are appended in descending order
	 * with no separator.
	 */
	public String buildFamilyString() {
		List<WeatherInfo2> cityWeatherMdlArr = new ArrayList<WeatherInfo2>();
		WeatherModule mdl = ModuleController.getInstance(context).getWeatherModule();
		
		mdl.getCityWeatherList(context, cityWeatherMdlArr);
		
		Collections.sort(cityWeatherMdlArr, new CityIdComparator(this));
		
		String families = "";
		
		for (WeatherInfo2 citymdl: cityWeatherMdlArr) {
			List<FamilyCity> citiesByCity = FamilyStore.getInstance(context).getCitiesByCity(citymdl.getDistrictName());
		    Collections.sort(citiesByCity, new FamilyCityComparator(this));
			for (FamilyCity f : citiesByCity) {
				families += f.getFamily();
			}
		}
		
		
		return families;
	}

	

	/**
	 * Removes the tagged content view from the container instead of closing a window. It then
	 * uploads only when the snapshot differs from the one taken at show. It reads savedSelection,
	 * so a prior show with a container present is expected.
	 */
	@Override
	public void dismiss() {
		
		
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popwin_out_from_top);
		container.setAnimation(animation);
		container.removeView(container.findViewWithTag(getPopupView()));
		
		if (!savedSelection.equals(buildFamilyString())) {
			FamilyCityUploader uploader = new FamilyCityUploader(context);
			uploader.uploadFamilyCities();
		}

	}

	@Override
	public boolean isShowing() {
		return container != null && getPopupView() != null && container.findViewWithTag(getPopupView()) != null;
	}

	/**
	 * Ignores parent, gravity and offsets. If the view is already in the container, it only
	 * refreshes the grid. savedSelection is set only when the container exists.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		
		if (isShowing()) {
			refresh();
			return;
		}
		
		if (container != null) {
			
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.popwin_in_from_top);
			container.setAnimation(animation);
			// The view is tagged with itself so that isShowing and dismiss can find it through
			// findViewWithTag.
			getPopupView().setTag(getPopupView());
			container.addView(getPopupView());
			savedSelection = buildFamilyString();
		}
	}
}
