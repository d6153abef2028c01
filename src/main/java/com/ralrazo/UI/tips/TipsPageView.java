/*
 * Represents one page of the tips manager. It inflates a layout holding a ListView and an
 * empty-text view, and getContentView returns that layout, not this View. buildCards filters the
 * given AdInfo list in place: ids 1, 3 and 4 become tip cards added as list headers and kept in
 * cardMap, ids 2 and 5 and entries whose conditions fail are dropped, and all other entries feed a
 * SoftListAdapter2. setChecked pushes editing mode into every card and the adapter. Two helper
 * listeners share cardMap and listView to keep only one menu or expanded item open.
 */
package com.ralrazo.UI.tips;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ExpandListener;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.SoftListAdapter2;
import com.ralrazo.Ctrl.TipsCard;
import com.ralrazo.Ctrl.TipsCardListener;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetHelper;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TipsPageView extends View {

    private View rootView = null;
    
    /**
     * Package-private so that TipsCardSwitchListener can reach its adapter.
     */
    ListView	listView = null;
	private TextView emptyView;
	
	private boolean checked = false;
	
	/**
	 * Keyed by adId with TipsCard values. The helper listeners walk it by index with valueAt.
	 */
	SparseArray cardMap = new SparseArray();
	
	private ExpandListener cardCallback = new PageTipsCallback(this);
	private TipsCardListener cardListener = new TipsCardSwitchListener(this);

	/**
	 * Removes entries from the caller's list. After each removal, i-- and count-- make the loop
	 * revisit the same index: in [A,B,C], removing A sets i to -1 and count to 2, and the next
	 * pass reads B at index 0.
	 */
	private void buildCards(Context context, ArrayList list, boolean saveDate) {
	    int count = list.size();
        ArrayList installedApps = new ArrayList();
	    for(int i=0; i < count; i++) {
	        AdInfo adInfo = (AdInfo)list.get(i);
	        // An entry is dropped if its package is already installed and its adType is "1".
	        if( ComfunHelp.checkApkExist(context, adInfo.softId) &&
	                adInfo.adType.equals("1") ) {
	            // 已安装的应用不显示
	            list.remove(adInfo);
	            i--;
	            count--;
	            continue;
	        }
	        int adId = adInfo.adId;
            if(adId == 1) {
                // Card id 1 is built only while a fixed package is not installed; with no lucky
                // days loaded, the card builds no view.
                if( isAstroMissing(context) ) {
                    // 0001 Astro未安装，显示幸运日提示卡片
                    LinkedHashMap luckDays = loadLuckDays(context);
                    // The card attaches itself to listView as a header inside its constructor.
                    LuckDaysTipsCard card = new LuckDaysTipsCard(context, luckDays, listView, saveDate);
                    if( card != null ) {
                        cardMap.put(adId, card);
                        card.setListener(cardListener);
                    }
                } else {
                    // 0001 Astro已安装，不显示
                    list.remove(adInfo);
                    i--;
                    count--;
                    continue;
                }
            } else if(adId == 2) {
                // Ids 2 and 5 are always dropped.
                list.remove(adInfo);
                i--;
                count--;
                continue;
            } else if(adId == 3) {
                // 0003 显示主页小工具提示卡片
                if( isWidgetNotShown(context) ) {
                    HomeWidgetTipsCard card = new HomeWidgetTipsCard(context, listView, saveDate);
                    if( card != null ) {
                        cardMap.put(adId, card);
                        card.setListener(cardListener);
                    }
                } else {
                    // 主页小工具已安装，不显示
                    list.remove(adInfo);
                    i--;
                    count--;
                    continue;
                }
            } else if(adId == 4) {
                // Card id 4 is built only while AppUiHelper.checkWidgetPermission returns false.
                if( isHuangliNotShown(context) ) {
                    PandaTipsView card = new PandaTipsView(context, listView, saveDate);
                    if( card != null ) {
                        cardMap.put(adId, card);
                        card.setListener(cardListener);
                    }
                } else {
                    list.remove(adInfo);
                    i--;
                    count--;
                    continue;
                }
            } else if(adId == 5) {
                list.remove(adInfo);
                i--;
                count--;
                continue;
            } else {
                // Any other id is listed as a software entry in the adapter.
                installedApps.add(adInfo);
            }
	    }
		SoftListAdapter2 ad = new SoftListAdapter2(context, installedApps);

		// Cards were attached as headers before this call, so getAdapter later returns a
		// HeaderViewListAdapter whenever any header exists.
		listView.setAdapter(ad);
		
        // Filtering can empty the list, in which case the empty text replaces the list.
        if( list == null || list.size() == 0 ) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
	}
	
	private boolean isAstroMissing(Context context) {
	    String packageName = "com.Astro.UI";
	    return !ComfunHelp.checkApkExist(context, packageName);
	}
	
	/**
	 * Each card enters or leaves editing first, and then any open menu is closed. The adapter also
	 * receives the editing state and the callback that closes card menus when an item expands.
	 */
	private void applyCheckedState(boolean checked) {
	    int count = cardMap.size();
	    for(int i=0; i < count; i++) {
	        TipsCard card = (TipsCard) cardMap.valueAt(i);
	        // apply to card
	        card.setEditing(checked);
        	if( card.isMenuOpen() ) {
        		// close menu
        		card.closeMenu();
        	}
	    }
    	ListAdapter adapter = listView.getAdapter();
    	SoftListAdapter2 softAdapter = null;
		if( adapter instanceof HeaderViewListAdapter ) {
			softAdapter = (SoftListAdapter2) ((HeaderViewListAdapter)adapter).getWrappedAdapter();
		} else {
			softAdapter = (SoftListAdapter2) adapter;
		}
		if( softAdapter != null ) {
			softAdapter.setEditing(checked);
			softAdapter.setExpandListener(cardCallback);
		}
	}
	
    private boolean isWidgetNotShown(Context context) {
        return !WidgetHelper.hasWidgetInstalled(context);
    }
    
    private boolean isHuangliNotShown(Context context) {
        return !AppUiHelper.checkWidgetPermission(context);
    }
    
    /**
     * Takes the Monday of the current week and asks the module for that week's lucky days. Returns
     * null when the result is null or empty, or when anything throws.
     */
    private LinkedHashMap loadLuckDays(Context context) {
        LinkedHashMap luckDays = null;
        try {
            DateInfo tempDate = CalendarInfo.GetSysDateInfo();
            tempDate = ComfunHelp.getThisMonday(tempDate);

            AdControl controller = ModuleController.getInstance(context);
            luckDays = controller.getCoustoModule().getLuckDaysInWeek(tempDate);
            if( luckDays != null && luckDays.size() > 0 ) {
                return luckDays;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
	
	/**
	 * With a null or empty list, no cards are built and no adapter is set, which is why
	 * applyCheckedState and the switch listener check for a null adapter.
	 */
	public TipsPageView(Context context, ArrayList list, boolean saveDate) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.layout_temp_soft_list, null);
		
		emptyView = (TextView) rootView.findViewById(R.id.empty_text);
		listView = (ListView) rootView.findViewById(R.id.soft_list_view);
		
        if( list == null || list.size() == 0 ) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // build cards list
            buildCards(context, list, saveDate);
        }
	}
	
	/**
	 * Called for the current page by the manager activity, through applyToCurrentPage.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
        // apply to card
		applyCheckedState(this.checked);
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public View getContentView() {
		return rootView;
	}

}
