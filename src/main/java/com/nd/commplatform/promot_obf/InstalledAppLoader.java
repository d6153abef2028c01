/*
 * Finds which games in the list view's app list are installed and moves them to the end of the
 * list. The background step checks each entry's package identifier with the package manager,
 * records the answer in the view's installed-state map and collects installed entries; the UI step
 * then reorders either by rebuilding the list once or through the adapter one entry at a time.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.util.ArrayList;

public final class InstalledAppLoader extends AsyncTask {
    final NdGameListView listView;

	public InstalledAppLoader(NdGameListView ndGameListView) {
		listView = ndGameListView;
	}

	/**
	 * Installed means the identifier is non-empty and getPackageInfo finds it;
	 * NameNotFoundException leaves the answer false.
	 */
	private boolean isPackageInstalled(PackageManager manager, String identifier) {
		boolean flag = false;
		
		if (false == TextUtils.isEmpty(identifier)) {
			PackageInfo info = null;
			try {
				info = manager.getPackageInfo(identifier, 0);
			} catch (PackageManager.NameNotFoundException e) {
				// NOP
				;
			}
			
			if (null != info) {
				flag = true;
			}
		}
		
		return flag;
	}
	 
	/**
	 * Returns null when the view has no app list; otherwise a possibly empty list of installed
	 * entries in list order.
	 */
	protected ArrayList queryInstalledApps(Void... params) {
		ArrayList installedApps = null;
		
		if (null != NdGameListView.getAppList(listView)) {
			final Context context = this.listView.getContext();
			final PackageManager manager = context.getPackageManager();
			
			installedApps = new ArrayList();
			
			for (NdAppEntry entry : (ArrayList<NdAppEntry>) NdGameListView.getAppList(listView)) {
				boolean isInstalled = isPackageInstalled(manager, entry.getIdentifierValue());
				
				// update
				NdGameListView.getInstalledStates(listView).put(entry.getAppSoftId(), isInstalled);
				if (true == isInstalled) {
					installedApps.add(entry);
				}
			}
		}

		return installedApps;
	}
	
	protected void applyInstalledApps(ArrayList installedApps) {
		if (null == NdGameListView.getAdapter(listView) || null == NdGameListView.getAppList(listView))
			return;
		
		final Context ctx = NdGameListView.getHostContext(listView);
		final SharedPreferences preferences = ctx.getSharedPreferences("nd_commplatform_game_list", 0x0);        
        final boolean cachedAppliedFlag = preferences.getBoolean("config_install", true);
        
		// This branch runs on API level 10 or lower while the stored "config_install" flag is
		// true, its default; the flag is then written false so later runs take the adapter path.
		if (true == cachedAppliedFlag && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			// remove
			NdGameListView.getAppList(listView).removeAll(installedApps);
			NdGameListView.getAppList(listView).addAll(installedApps);			
			// update
			NdGameListView.getAdapter(listView).notifyItemsChanged();
			NdGameListView.getAdapter(listView).loadInstalledFlags();
			// update
			preferences.edit().putBoolean("config_install", false).commit();
		} else {
			// remove
			for (NdAppEntry app : (ArrayList<NdAppEntry>) installedApps) {
				// Each installed entry is removed and re-added through the adapter, with a single
				// change notification after the loop.
				NdGameListView.getAdapter(listView).removeItem(app);
				NdGameListView.getAdapter(listView).addItem(app);
			}
			// update
			NdGameListView.getAdapter(listView).notifyDataSetChanged();	
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return queryInstalledApps((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyInstalledApps((ArrayList) result);
	}
}
