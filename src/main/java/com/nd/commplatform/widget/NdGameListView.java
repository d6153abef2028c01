/*
 * Builds the game hall from the gameHall layout and keeps the app and ads lists, their
 * last-modified stamps and the install-state map in private fields. Other classes reach that state
 * only through the static accessors, which take the view as their first argument. Package add and
 * remove broadcasts are received only while the view is attached, and each attach also starts an
 * AdsRefreshTask.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.commplatform.promot_obf.AdsRefreshTask;
import com.nd.commplatform.promot_obf.AppAndAdsList;
import com.nd.commplatform.promot_obf.AppListRequest;
import com.nd.commplatform.promot_obf.CommPlatformSdk;
import com.nd.commplatform.promot_obf.DataRefreshTask;
import com.nd.commplatform.promot_obf.GameItemClickListener;
import com.nd.commplatform.promot_obf.GameListAdapter;
import com.nd.commplatform.promot_obf.InstalledAppLoader;
import com.nd.commplatform.promot_obf.LayoutIds2;
import com.nd.commplatform.promot_obf.ListChangeCallback;
import com.nd.commplatform.promot_obf.PackageChangeReceiver2;
import com.nd.commplatform.promot_obf.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The game hall: the ads banner over the list of games. When shown it first shows the copy kept in
 * the "nd_commplatform_game_list" preferences, then asks the promotion service for the current
 * list (ListChangeCallback applies and keeps what changed); a tap on a game opens its detail page.
 * Package changes refresh the installed flags.
 */
public class NdGameListView extends LinearLayout {
	/**
	 * The context the view was built with. It serves the preferences, the receiver and the service
	 * request, and the receiver must be unregistered on this same context.
	 */
	private Context hostContext;
	/**
	 * Both lists start empty. loadCachedData and the setters replace a whole list; they never add
	 * to it.
	 */
	private ArrayList appList = new ArrayList();
	private ArrayList adsList = new ArrayList();
	/**
	 * Both stamps stay null until a kept or fresh copy sets them, and they are passed unchanged to
	 * AppListRequest.create.
	 */
	private String appLastModified;
	private String adsLastModified;
	/**
	 * Final, so every caller of getInstallStates or getInstalledStates works on this one map.
	 */
	private final HashMap installStates = new HashMap();
	private GameListAdapter adapter;
	private NdAdsView adsView;
	private View contentView;
	private View emptyView;
	private DataRefreshTask dataRefreshTask;
	private InstalledAppLoader installedAppLoader;
	private PackageChangeReceiver2 packageReceiver;

	public NdGameListView(Context context) {
		super(context);
		init(context);
	}

	public NdGameListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The LayoutIds2 and ViewIds values must already be filled when this runs, because the inflate
	 * and the lookups below read them.
	 */
	private void init(Context context) {
		hostContext = context;
		CommPlatformSdk.getInstance().initialize(context);
		setOrientation(VERTICAL);
		View.inflate(context, LayoutIds2.gameHall, this);
		// The casts here and on the list below expect an NdAdsView at adPager and a ListView at
		// listviewTemplate; any other view type throws ClassCastException.
		adsView = (NdAdsView) findViewById(ViewIds.adPager);
		contentView = findViewById(ViewIds.listviewTemplate);
		emptyView = findViewById(ViewIds.emptyTxt);
		adapter = new GameListAdapter(this);
		adapter.setItemSelectListener(new GameItemClickListener(this));
		((ListView) contentView).setAdapter(adapter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach makes a new receiver, paired with the unregister in onDetachedFromWindow.
		// The package data scheme is required, since package broadcasts carry a package: URI and a
		// filter without a scheme does not match them.
		packageReceiver = new PackageChangeReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		hostContext.registerReceiver(packageReceiver, filter);
		// This runs on every attach, so detaching and attaching again asks for the data again.
		new AdsRefreshTask(this).execute(new Void[0]);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The null check stops a second detach, or a detach with no attach, from unregistering
		// twice, which throws.
		if (packageReceiver != null) {
			hostContext.unregisterReceiver(packageReceiver);
			packageReceiver = null;
		}
		super.onDetachedFromWindow();
	}

	/** Reads the list and banners kept from the last answer (called off the main thread). */
	public static void loadCachedData(NdGameListView view) {
		// config_app holds the app JSON and config_ads the ads JSON. When either key is missing,
		// its fields keep their current values.
		SharedPreferences prefs = view.hostContext.getSharedPreferences("nd_commplatform_game_list", Context.MODE_PRIVATE);
		try {
			String app = prefs.getString("config_app", null);
			if (app != null) {
				AppAndAdsList cached = new AppAndAdsList(new JSONObject(app));
				view.appList = cached.getAppList();
				view.appLastModified = cached.getAppLastModified();
			}
			String ads = prefs.getString("config_ads", null);
			if (ads != null) {
				JSONObject json = new JSONObject(ads);
				// The kept AppList array is copied into the ads JSON before parsing, and only the
				// ads list and its stamp are taken from the combined object. With no app copy, the
				// ads JSON is parsed on its own.
				if (app != null) {
					json.put("AppList", new JSONObject(app).optJSONArray("AppList"));
				}
				AppAndAdsList cached = new AppAndAdsList(json);
				view.adsList = cached.getAdsList();
				view.adsLastModified = cached.getAdsLastModified();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The kept copy is shown: now ask the service what is current. */
	public static void onCachedDataLoaded(NdGameListView view) {
		// Sends the current stamps, which are null when nothing was kept, along with a callback
		// bound to this view.
		AppListRequest.create(view.hostContext, view.appLastModified, view.adsLastModified,
				new ListChangeCallback(view));
	}

	public static void onPackageChanged(NdGameListView view) {
		// Each change replaces the field with a new loader. Nothing here cancels the earlier
		// loader.
		view.installedAppLoader = new InstalledAppLoader(view);
		view.installedAppLoader.execute(new Void[0]);
	}

	/**
	 * The accessors below expose the view's private state. The setters replace the reference as
	 * given and do not copy it.
	 */
	public static Context getHostContext(NdGameListView view) {
		return view.hostContext;
	}

	public static ArrayList getAppList(NdGameListView view) {
		return view.appList;
	}

	public static void setAppList(NdGameListView view, ArrayList list) {
		view.appList = list;
	}

	public static ArrayList getAdsList(NdGameListView view) {
		return view.adsList;
	}

	public static void setAdsList(NdGameListView view, ArrayList list) {
		view.adsList = list;
	}

	public static String getAppLastModified(NdGameListView view) {
		return view.appLastModified;
	}

	public static void setAppLastModified(NdGameListView view, String value) {
		view.appLastModified = value;
	}

	public static String getAdsLastModified(NdGameListView view) {
		return view.adsLastModified;
	}

	public static void setAdsLastModified(NdGameListView view, String value) {
		view.adsLastModified = value;
	}

	public static HashMap getInstallStates(NdGameListView view) {
		return view.installStates;
	}

	/**
	 * Returns the same map as getInstallStates.
	 */
	public static HashMap getInstalledStates(NdGameListView view) {
		return view.installStates;
	}

	public static GameListAdapter getAdapter(NdGameListView view) {
		return view.adapter;
	}

	public static NdAdsView getAdsView(NdGameListView view) {
		return view.adsView;
	}

	public static View getContentView(NdGameListView view) {
		return view.contentView;
	}

	public static View getEmptyView(NdGameListView view) {
		return view.emptyView;
	}

	public static DataRefreshTask getDataRefreshTask(NdGameListView view) {
		return view.dataRefreshTask;
	}

	public static void setDataRefreshTask(NdGameListView view, DataRefreshTask task) {
		view.dataRefreshTask = task;
	}

	public static InstalledAppLoader getInstalledAppLoader(NdGameListView view) {
		return view.installedAppLoader;
	}

	public static void setInstalledAppLoader(NdGameListView view, InstalledAppLoader loader) {
		view.installedAppLoader = loader;
	}
}
