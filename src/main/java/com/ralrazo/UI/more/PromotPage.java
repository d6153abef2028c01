/*
 * Recommend page whose list content comes from a ListManager in the IxleTix library. The
 * constructor inflates the layout and finds the list view; refresh builds the list only while the
 * list has no adapter or an empty one, so later refreshes leave loaded content in place.
 */
package com.ralrazo.UI.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.config.Config;
import com.IxleTix.xp.view.ListManager;
import com.ralrazo.UI.R;

public class PromotPage implements RecommendPage {

	private View view;

	private ListView listView;
	
	private Context context;

	/**
	 * 构造器。
	 */
	public PromotPage(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.promot_page, null, false);
		initViews();
	}

	private void initViews() {
		listView = (ListView) view.findViewById(R.id.promot_lv);
		listView.setItemsCanFocus(true);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refresh() {
		ListAdapter adapter = listView.getAdapter();
		if(adapter == null || adapter.getCount() <= 0){
			// The Config fields are static: no title or back button, search and menu shown, black
			// background; they stay set after this call for any later reader.
			Config.showTitle = false;
			Config.showBackButton = false;
			Config.showSearch = true;
			Config.showMenu = true;
			Config.bgColor = "#000000";

			ViewGroup root_layout = (ViewGroup) view.findViewById(R.id.root_layout);
			CacheConfig cacheConfig = new CacheConfig();
			ListManager listManager = new ListManager(context, cacheConfig);
			listManager.show(root_layout, listView);
		}
	}

}
