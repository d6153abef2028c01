/*
 * Handles the game list request's response. On success it applies the app list and then the ads
 * list, each only when its last-modified stamp differs from the stored one, saving the new JSON in
 * shared preferences; on failure it shows a toast when no apps are on hand. In every case it then
 * toggles the empty view and starts a new InstalledAppLoader.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.util.ArrayList;

public final class ListChangeCallback implements ResponseListener {
    final NdGameListView listView;

	public ListChangeCallback(NdGameListView ndGameListView) {
		listView = ndGameListView;
	}

	private void updateEmptyState() {
		// The empty view appears only when both lists are null or empty; either list alone keeps
		// the content visible.
		final boolean isAppEmpty = (null == NdGameListView.getAppList(listView) || NdGameListView.getAppList(listView).size() <= 0);
		final boolean isAdsEmpty = (null == NdGameListView.getAdsList(listView) || NdGameListView.getAdsList(listView).size() <= 0);
		setEmptyVisible((isAppEmpty && isAdsEmpty));
	}

	private void applyAdsConfig(AppAndAdsList data) {
		final String adsLastModify = data.getAdsLastModified();
		// The stored stamp must be non-null, which AdsRefreshTask ensures; when it equals the
		// server's stamp nothing is saved or redrawn.
		if (false == NdGameListView.getAdsLastModified(listView).equals(adsLastModify)) {
			NdGameListView.setAdsLastModified(listView, adsLastModify);
			// save
			final Context ctx = NdGameListView.getHostContext(listView);
			final SharedPreferences preferences = ctx.getSharedPreferences("nd_commplatform_game_list", 0x0);
			preferences.edit().putString("config_ads", data.toAdsListJson().toString()).commit();
			// update
			NdGameListView.setAdsList(listView, data.getAdsList());

			// Type-2 banners name a game by soft id in their target action; each one without an
			// entry is linked to the first app whose soft id matches, e.g. action "42" links the
			// app with soft id 42. A non-numeric action throws, is caught, and leaves that banner
			// unlinked.
			for (BannerInfo banner : (ArrayList<BannerInfo>) NdGameListView.getAdsList(listView)) {
				if (2 == banner.getTargetType() && null == banner.getAppEntry()) {
					try {
						long id = Long.parseLong(banner.getTargetAction());
						for (NdAppEntry app : (ArrayList<NdAppEntry>) NdGameListView.getAppList(listView)) {
							if (app.getAppSoftId() == id) {
								banner.setAppEntry(app);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			NdGameListView.getAdsView(listView).setAds(NdGameListView.getAdsList(listView));
		}
	}

	private void setEmptyVisible(boolean isEmpty) {
		if(isEmpty){
			NdGameListView.getContentView(listView).setVisibility(View.GONE);
			NdGameListView.getEmptyView(listView).setVisibility(View.VISIBLE);
		}else{
			NdGameListView.getContentView(listView).setVisibility(View.VISIBLE);
			NdGameListView.getEmptyView(listView).setVisibility(View.GONE);
		}
	}

	private void applyAppConfig(AppAndAdsList data) {
		final String appLastModify = data.getAppLastModified();
		// Same stamp rule as for ads: an unchanged stamp skips saving, replacing the list and the
		// data refresh.
		if (false == NdGameListView.getAppLastModified(listView).equals(appLastModify)) {
			NdGameListView.setAppLastModified(listView, appLastModify);

			// save
			final Context ctx = NdGameListView.getHostContext(listView);
			final SharedPreferences preferences = ctx.getSharedPreferences("nd_commplatform_game_list", 0x0);
			preferences.edit().putString("config_app", data.toAppListJson().toString()).commit();

			// update
			NdGameListView.setAppList(listView, data.getAppList());
			// A fresh DataRefreshTask is needed each time because an AsyncTask instance can
			// execute only once.
			NdGameListView.setDataRefreshTask(listView, new DataRefreshTask(listView));
			NdGameListView.getDataRefreshTask(listView).execute(new Void[0]);
		}
	}

	public void onResult(BaseRequest sender, int status, AppAndAdsList data) {
		if (status == 0) {
			// Apps are applied before ads so the banner linking in applyAdsConfig searches the
			// newly received app list.
			applyAppConfig(data);
			applyAdsConfig(data);
		} else {
			// The failure toast is shown only when the view has nothing to show yet, so a failed
			// refresh over existing data stays silent.
			if (null == NdGameListView.getAppList(listView) || NdGameListView.getAppList(listView).size() <= 0) {
				Toast.makeText(NdGameListView.getHostContext(listView), StringIds.appListFail, Toast.LENGTH_SHORT).show();		            
			}
		}
		updateEmptyState();

		// load installed apps
		NdGameListView.setInstalledAppLoader(listView, new InstalledAppLoader(listView));
		NdGameListView.getInstalledAppLoader(listView).execute(new Void[0]);
	}

	@Override
	public void onResponse(BaseRequest sender, int status, Object result) {
		onResult(sender, status, (AppAndAdsList) result);
	}
}
