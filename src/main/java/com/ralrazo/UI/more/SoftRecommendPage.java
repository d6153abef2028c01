/*
 * Recommend page listing software from cached soft type data, with a background download to renew
 * that data. refresh loads the cached list when no type is available and, with a network, may
 * start SoftAdDownloadTask, which on success calls refreshSoftList and always saves today's date.
 * Several fields are package-visible because the task and SoftItemClickListener read or write
 * them.
 */
package com.ralrazo.UI.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.SoftListAdapter;
import com.ralrazo.UI.R;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SoftRecommendPage implements RecommendPage {

	/**
	 * Shared with SoftListAdapter and SoftItemClickListener, which index it by list position;
	 * refreshSoftList clears and refills this same list.
	 */
	List softList = new ArrayList();
	Context context;
	private View rootView;
	ProgressBar progressBar;
	private ListView listView;
	private SoftListAdapter adapter;
	private ConfigHelper configHelper;
	ModuleController softManager;
	private Vector softNames = new Vector();
	/**
	 * False until GetSoftTypeName returns nonzero; while false, refresh reloads the list and
	 * requestAd skips the Wi-Fi and daily checks.
	 */
	private boolean softTypeAvailable = false;
	/**
	 * Set and cleared by SoftAdDownloadTask; while true, refresh returns at once, so no second
	 * task starts.
	 */
	boolean loading = false;
	private AdapterView.OnItemClickListener itemClickListener = new SoftItemClickListener(this);

	public SoftRecommendPage(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.xp_softrecommend, null, false);
		initViews();
	}

	final void refreshSoftList() {
		try {
			softNames.clear();
			// A return of 0 marks types as unavailable, even if softNames was partly filled.
			if (softManager.getUserModule().GetSoftTypeName(softNames) == 0) {
				softTypeAvailable = false;
			} else {
				softTypeAvailable = true;
			}

			// get apps: those of the second type, or of the only type when just one is cached
			if (softNames.size() >= 1) {
				softList.clear();
				// The adapter is built on the first nonzero result and later only notified; it
				// holds this same softList, refilled in place.
				if (softManager.getUserModule().GetSoftInfoExt((String) softNames.get(softNames.size() > 1 ? 1 : 0), softList) != 0) {
					if (adapter == null) {
						adapter = new SoftListAdapter(context, softList, listView);
						listView.setAdapter(adapter);
					} else
						adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestAd() {
		// With Wi-Fi off and types cached, nothing is requested; with no cached types a request
		// may go out on any network.
		if (!HttpToolKit.isWifiEnable(context) && softTypeAvailable) {
			return;
		}

		// With types cached, a download runs only when the saved date is missing or differs from
		// today's; without them it always runs.
		if (shouldRequestToday() || !softTypeAvailable) {
			SoftAdDownloadTask downloadTask = new SoftAdDownloadTask(this);
			downloadTask.execute();
		}
	}

	private boolean shouldRequestToday() {
		String lastDate = configHelper.loadKey("softRecommendDate");
		String currentDate = ComfunHelp.getSystemDate();
		// Dates are compared as the strings ComfunHelp.getSystemDate returns, so a repeat on the
		// same date gives false.
		if (TextUtils.isEmpty(lastDate) || !lastDate.equals(currentDate)) {
			return true;
		} else {
			return false;
		}
	}

	final void saveRecommendDate() {
		String currentDate = ComfunHelp.getSystemDate();
		// Called after every download, successful or not, and committed at once so the date
		// persists.
		configHelper.saveKey("softRecommendDate", currentDate);
		configHelper.commit();
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void refresh() {
		if (!loading) {
			// 刷新到列表内容。
			if (!softTypeAvailable) {
				refreshSoftList();
			}
			// With no network and no cached types, a short toast is shown instead of a list.
			if (HttpToolKit.isNetworkAvailable(context)) {
				// 请求广告信息
				requestAd();
			} else if (!softTypeAvailable) {
				Toast.makeText(context, R.string.soft_list_no_available, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void initViews() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setItemsCanFocus(true);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(itemClickListener);

		// Both helpers come from the page's context here; refresh and the download task read them.
		configHelper = ConfigHelper.getInstance(context);
		softManager = ModuleController.getInstance(context);
	}

}
