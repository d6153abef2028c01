/*
 * Shows a user's scene list under a profile header, either for the logged-in user or for another
 * user named in the intent. loadUserFromIntent decides which: with no USER_ID extra the own list
 * is filled first from the local database, while another user's list starts empty and refreshing.
 * Pull-to-refresh, scrolling to the end and broadcasts from the RefreshReceiver feed the adapter
 * through background tasks and uiHandler. Login state, the message badge and platform profile
 * changes update the header, and onResume reloads everything if the logged-in uid changed.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.UI.CalendarApp;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.cache.MsgCountTask;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.OnRefreshListener;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshListView;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener.OnUserInfoChangeListener;
import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserSceneActivity extends BaseSceneActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OnRefreshListener,
		OnUserInfoChangeListener,
		IProcessListener {
	/**
	 * Uid whose scenes are shown; 0 read from the intent means the own list, and
	 * loadUserFromIntent then replaces it with the logged-in uid.
	 */
	long userId;
	/**
	 * Logged-in uid when the own list was loaded; it stays 0 for another user's list, so onResume
	 * reloads only the own list after an account change.
	 */
	private long cachedUserId;
	private TextView titleView;
	PullToRefreshListView listView;
	private TextView nickView;
	TextView loginHintView;
	SceneListAdapter sceneAdapter;
	private View emptyView;
	private View emptyHeaderView;
	private TextView badgeView;
	private ImageView avatarView;
	private UserSceneActivity$RefreshReceiver refreshReceiver;
	/**
	 * Adapter index, with header rows removed, of the last opened scene; kept across recreation
	 * through onSaveInstanceState.
	 */
	private int selectPosition;

	/**
	 * updateTime of the last scene in the list; showLastTime multiplies it by 1000, so it is held
	 * in seconds.
	 */
	protected long lastSceneTime;

	/**
	 * onScrollStateChanged starts LoadMoreScenesTask only while this is true and loadingMore is
	 * false.
	 */
	protected boolean hasMore = true;
	private RefreshScenesTask refreshTask;
	TextView footerView;
	LoginManager accountManager;
	boolean loadingMore;
	/**
	 * Handler bound to the looper of the thread that constructs the activity; SceneListHandler
	 * handles the messages from RefreshReceiver.
	 */
	public Handler uiHandler = new Handler(new SceneListHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_user_activity_layout);
		initViews();
		// loadUserFromIntent reads accountManager and the views from initViews, so both must be
		// ready before it runs.
		accountManager = LoginManager.getInstance(this);
		loadUserFromIntent(getIntent());
		if (savedInstanceState != null) {
			selectPosition = savedInstanceState.getInt("select_position");
		}
		onStatusText("UserSceneActivity");
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		listView = (PullToRefreshListView) findViewById(R.id.scene_list);
		// Header and footer views go on the inner ListView of the pull-to-refresh wrapper.
		ListView actualListView = (ListView) listView.getRefreshableView();

		View headerView = LayoutInflater.from(activityContext).inflate(
				R.layout.scene_user_layout_header, null);
		nickView = (TextView) headerView.findViewById(R.id.nick_text);
		avatarView = (ImageView) headerView.findViewById(R.id.avatar_view);
		emptyView = headerView.findViewById(R.id.btnEmptyView);
		badgeView = (TextView) headerView.findViewById(R.id.badge);
		// The header is not selectable, but it still shifts item positions, which onItemClick
		// corrects for.
		actualListView.addHeaderView(headerView, null, false);

		listView.setOnScrollListener(this);

		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnSetting).setOnClickListener(this);
		loginHintView = (TextView) findViewById(R.id.login_hint);

		sceneAdapter = new SceneListAdapter(activityContext);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		emptyView.setOnClickListener(this);

		listView.getLoadingLayoutProxy().setPullLabel("");
		listView.getLoadingLayoutProxy().setReleaseLabel("");
		listView.getLoadingLayoutProxy().setRefreshingLabel("");

		IntentFilter intentFilter = new IntentFilter();
		if (refreshReceiver == null)
			refreshReceiver = new UserSceneActivity$RefreshReceiver(this);
		intentFilter.addAction("com.ralrazo.scene.delete");
		intentFilter.addAction("com.ralrazo.scene.refresh");
		intentFilter.addAction("com.ralrazo.scene.falied");
		registerReceiver(refreshReceiver, intentFilter);
	}

	/**
	 * Removes a user's avatar from the disk cache and from every memory cache entry whose key
	 * derives from that URI, so the next load fetches it again.
	 */
	private void clearUserCache(long userId) {
		ImageLoader loader = ImageLoader.getInstance();
		String url = "http://scene.example/UserList.ashx?act=1016&uin=" + userId;

		DiskCacheUtils.removeFromCache(url, loader.getDiskCache());

		List<String> files = MemoryCacheUtils
				.findCacheKeysForImageUri(url, loader.getMemoryCache());
		for (String path : files) {
			loader.getMemoryCache().remove(path);
		}
	}

	/**
	 * For the logged-in uid no extras are added, so loadUserFromIntent reads USER_ID as 0 and
	 * shows the own list.
	 */
	public static void openUserScene(Context context, long uid, String nick,
			String city) {
		Intent intent = new Intent(context, UserSceneActivity.class);
		LoginManager manager = LoginManager.getInstance(context);
		if (uid != manager.getUid()) {
			intent.putExtra("USER_ID", uid);
			intent.putExtra("USER_NICK", nick);
			intent.putExtra("USER_CITY", city);
		}
		context.startActivity(intent);
	}

	/**
	 * Starts from an empty adapter list each time; onResume calls this again after an account
	 * change.
	 */
	void loadUserFromIntent(Intent intent) {
		userId = intent.getLongExtra("USER_ID", 0);

		ArrayList<SceneInfo> scenes = new ArrayList<SceneInfo>();
		sceneAdapter.setScenes(scenes);

		boolean isMe = userId == 0;
		if (isMe) {
			// The empty header is inflated and added only once, even when this method runs again.
			if (emptyHeaderView == null) {
				emptyHeaderView = LayoutInflater.from(activityContext).inflate(
						R.layout.scene_list_empt_item_layout_header, null);
				ListView actualListView = (ListView) listView
						.getRefreshableView();
				actualListView.addHeaderView(emptyHeaderView, null, false);
			}
			listView.setAdapter(sceneAdapter);
			// login to read data
			userId = accountManager.getUid();
			cachedUserId = userId;

			SceneManager sceneManager = SceneManager.getInstance();
			sceneManager.loadUserScenesFromDb(activityContext, userId, scenes);

			int size = scenes.size();
			sceneAdapter.setShowEmptyHint(true);
			// With cached scenes the last one's updateTime goes to the footer; with none, a
			// ListRefreshRunnable is posted after 1000 ms.
			if (size > 0) {
				lastSceneTime = scenes.get(size - 1).updateTime;
				hasMore = true;
				sceneAdapter.notifyDataSetChanged();
				showLastTime(true, lastSceneTime);
			} else {
				new Handler().postDelayed(new ListRefreshRunnable(this), 1000);
			}
			String nickName = accountManager.getNickName();
			if (TextUtils.isEmpty(nickName))
				nickName = "游客";

			loginHintView.setVisibility(View.GONE);
			nickView.setOnClickListener(null);
			nickView.setText(nickName);
			titleView.setText(R.string.my_scene_land);

			NdCommplatform.getInstance().setOnUserInfoChangeListener(this);
		} else {
			listView.setAdapter(sceneAdapter);
			emptyView.setVisibility(View.GONE);
			sceneAdapter.setShowEmptyHint(false);
			sceneAdapter.setOwner(false);
			// Another user's scenes are not read from the local database; the list is set to its
			// refreshing state instead.
			listView.setRefreshing();

			String nick = intent.getStringExtra("USER_NICK");
			nickView.setText(nick);
			titleView.setText(nick);
			findViewById(R.id.btnSetting).setVisibility(View.GONE);
			com.ralrazo.scenelib.cache.SceneManager.loadImage(imageLoader, avatarView, userId,
					displayOptions);
		}
		// If checkLogin starts a login, onFinishLoginProcess later calls updateLoginState.
		checkLogin();
		com.ralrazo.scenelib.cache.SceneManager.loadImage(imageLoader, avatarView, userId, displayOptions);
	}

	/**
	 * Does nothing for 0. Otherwise the value is taken as seconds, e.g. 86400 is one day after the
	 * epoch, formatted as yyyy-MM-dd and put into the footer, which is created and added on first
	 * use. Any exception is printed and ignored.
	 */
	final void showLastTime(boolean isMe, long millseconds) {
		if (millseconds == 0)
			return;
		try {
			if (footerView == null) {
				footerView = (TextView) getLayoutInflater().inflate(
						R.layout.scene_footer_layout, null);
				ListView actualListView = (ListView) listView
						.getRefreshableView();
				actualListView.addFooterView(footerView);
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String text = String.format(getString(R.string.last_update_time),
					isMe ? "您" : "TA",
					format.format(new Date(millseconds * 1000)));
			footerView.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline it does nothing; logged out it starts a login with this activity as listener; logged
	 * in it updates the header directly.
	 */
	private void checkLogin() {
		if (!HttpToolKit.isNetworkAvailable(activityContext))
			return;

		if (!accountManager.isLoggedIn()) {
			accountManager.login(activityContext, this, true);
		} else {
			updateLoginState();
		}
	}

	/**
	 * On the own list without an account login, it shows the login hint, makes the hint and nick
	 * clickable and stops. In all other cases it asks the platform for the user's profile details,
	 * handled by UserInfoCallback.
	 */
	private void updateLoginState() {
		if (accountManager.getUid() == userId) {
			findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
			if (!accountManager.isAccountLogin()) {
				loginHintView.setVisibility(View.VISIBLE);
				loginHintView.setText(Html.fromHtml(getString(R.string.login_hint)));
				loginHintView.setOnClickListener(this);
				nickView.setOnClickListener(this);
				return;
			}
		}

		long uid = userId;
		NdCommplatform instance = NdCommplatform.getInstance();
		instance.ndGetUserInfoDetail(String.valueOf(uid), 1, activityContext,
				new UserInfoCallback(this));
	}

	/**
	 * The count is shown only on the own list, with anything above 99 shown as 99+ (e.g. 150 gives
	 * 99+); a count of 0 or another user's list clears the text and background.
	 */
	final void updateBadge() {
		// 更新新消息图标
		int count = com.ralrazo.scenelib.cache.SceneManager.getInstance().getMsgCount();
		if (count > 0 && userId == accountManager.getUid()) {
			String value;
			if (count <= 99)
				value = String.valueOf(count);
			else
				value = "99+";
			badgeView.setText(value);
			badgeView.setBackgroundResource(R.drawable.calendar_scene_msg_bg);
		} else {
			badgeView.setText("");
			badgeView.setBackgroundResource(R.drawable.calendar_msg_null_bg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the platform listener set in loadUserFromIntent and the receiver registered in
		// initViews.
		NdCommplatform instance = NdCommplatform.getInstance();
		instance.setOnUserInfoChangeListener(null);
		if(refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;

		case R.id.btnSetting:
			showSettingsDialog();
			break;
		case R.id.btnEmptyView:
			if (!HttpToolKit.isNetworkAvailable(activityContext)) {
				Toast.makeText(activityContext, R.string.cal_scene_net_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			startActivity(new Intent(this, SceneMsgActivity.class));
			break;
		// The hint and the nick both start a login with no guest option; LoginRefreshListener
		// handles the result.
		case R.id.login_hint:
		case R.id.nick_text:
			accountManager.showProgress(activityContext, "正在加载，请稍候...");
			accountManager.loginNoGuest(activityContext,
					new LoginRefreshListener(this));
			break;
		}
	}

	private void showSettingsDialog() {
		if (!HttpToolKit.isNetworkAvailable(activityContext)) {
			Toast.makeText(activityContext, R.string.cal_scene_net_error,
					Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		builder.setTitle("设置");
		SettingsDialogListener listener = new SettingsDialogListener(this);
		// Account logins get one settings array and other logins a different one;
		// SettingsDialogListener handles the chosen index.
		if (accountManager.isAccountLogin()) {
			builder.setItems(R.array.scene_setting_array, listener);
		} else
			builder.setItems(R.array.scene_setting_unaccount_array, listener);
		builder.create();
		builder.show();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (!HttpToolKit.isNetworkAvailable(activityContext)) {
			Toast.makeText(activityContext, R.string.cal_scene_net_error,
					Toast.LENGTH_LONG).show();
		}
		// Any earlier refresh task is cancelled so the newest one replaces it; the network toast
		// above does not stop this.
		if (refreshTask != null)
			refreshTask.cancel(true);
		refreshTask = new RefreshScenesTask(this);
		refreshTask.execute();

		LoginManager manager = LoginManager.getInstance(activityContext);
		if (manager.getCurrentUser() != null) {
			MsgCountTask task2 = new MsgCountTask(activityContext);
			task2.setListener(new SceneChangeAdapter(this));
			task2.execute();
		}
	}

	@Override
	public void onBeforeFinishLoginProcess(UserInfo info) {

	}

	@Override
	public void onFinishLoginProcess(UserInfo info) {
		if (info != null)
			updateLoginState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			imageLoader.pause();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			imageLoader.resume();
			// On idle, loads the next page if the last row, footer included, is visible, more may
			// exist and no load is running.
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& hasMore && !loadingMore)
				new LoadMoreScenesTask(this).execute();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (!HttpToolKit.isNetworkAvailable(activityContext)) {
			Toast.makeText(activityContext, R.string.cal_scene_net_error,
					Toast.LENGTH_LONG).show();
			return;
		}
		// 跳转到详情页
		ListView listView = (ListView) parent;
		// Positions count header rows, so subtracting the header count gives the adapter index;
		// e.g. with 2 headers position 2 is scene 0, and taps on headers are ignored.
		int offset = listView.getHeaderViewsCount();

		if (position >= offset && sceneAdapter.getCount() != 0) {
			position = position - offset;
			selectPosition = position;
			SceneInfo scene = sceneAdapter.getScene(position);
			if (scene == null)
				return;

			Intent intent = new Intent(this, SceneDetailActivity.class);
			// The height-to-width ratio comes from the memory-cached bitmap of the size-200 photo
			// URL, if any; a bitmap 300 wide and 600 high gives 2.0.
			if (scene.sourceType == SceneInfo.STATE_ACTIVE) {
				String url = SceneHttpApi.getInstance(activityContext)
						.buildPhotoUrl(scene.description, 200);
				List<Bitmap> bitmaps = MemoryCacheUtils
						.findCachedBitmapsForImageUri(url,
								imageLoader.getMemoryCache());
				if (bitmaps != null && bitmaps.size() > 0) {
					Bitmap bitmap = bitmaps.get(0);
					float scale = (float) bitmap.getHeight()
							/ bitmap.getWidth();
					intent.putExtra("PARAM_IMAGE_SCALE", scale);
				}
			} else {
				// Other scenes decode only the bounds of the cached sceneId.jpg file, without
				// pixels, to get the same ratio.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				String path = new File(
						CalendarApp.getImageCacheDir(activityContext),
						scene.sceneId + ".jpg").getAbsolutePath();
				BitmapFactory.decodeFile(path, options);

				float scale = (float) options.outHeight / options.outWidth;
				intent.putExtra("PARAM_IMAGE_SCALE", scale);
			}

			if (scene instanceof Uploading)
				scene.sourceType = SceneInfo.STATE_IDLE;
			else
				scene.sourceType = SceneInfo.STATE_ACTIVE;

			intent.putExtra("PARAM_SCENE", scene);
			intent.putExtra("PARAM_FROM_UID", userId);
			startActivityForResult(intent, 4097);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("select_position", selectPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// cachedUserId is 0 for another user's list, so only the own list reloads when the
		// logged-in uid changes; the badge refreshes on every resume.
		if (cachedUserId > 0 && cachedUserId != accountManager.getUid()) {
			ListView actualListView = (ListView) listView.getRefreshableView();
			actualListView.removeFooterView(footerView);
			loadUserFromIntent(getIntent());
		}
		updateBadge();
	}

	@Override
	public void onUserInfoChanged(int type) {
		// Types 1 to 3 are handled alike: the avatar cache is cleared and the image reloaded, the
		// stored user's name and nickname are set to the platform's login nickname and saved, then
		// the header text and login state are refreshed. Other types are ignored.
		switch (type) {
		case 1:
		case 2:
		case 3:

			clearUserCache(userId);
			com.ralrazo.scenelib.cache.SceneManager.loadImage(imageLoader, avatarView, userId,
					displayOptions);

			NdCommplatform instance = NdCommplatform.getInstance();
			LoginManager manager = LoginManager.getInstance(this);
			UserInfo info = manager.getCurrentUser();
			if (info != null) {
				info.setUserName(instance.getLoginNickName());
				info.setUserNickName(instance.getLoginNickName());
				manager.saveUserInfo(this, info);
			}

			String nickName = manager.getNickName();
			if (TextUtils.isEmpty(nickName))
				nickName = "游客";
			if (nickView != null) {
				nickView.setText(nickName);
				titleView.setText(nickName);
			}
			updateLoginState();
			break;

		default:
			break;
		}
	}
}
