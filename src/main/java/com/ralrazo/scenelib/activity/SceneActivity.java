/*
 * Main scene screen: it shows the current city, the user's nickname and avatar, the unread message
 * count, an uploading entry, the topic title and the city list fragment. onCreate binds the views,
 * registers RefreshReceiver (unregistered in onDestroy), restores the user and token, and starts
 * TopicLoadTask2. onResume refreshes city, user, uploading view and count, and may show the post
 * button. The refresh, failed, delete and like broadcasts become messages 1001 to 1004 on
 * messageHandler; the other broadcasts are handled in the receiver itself. The static needsRefresh
 * flag, set through setNeedsRefresh, decides whether the post button appears or a login is
 * requested.
 */
package com.ralrazo.scenelib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UI.UIWeatherSetAty;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.fragment.CityGridFragment;
import com.ralrazo.scenelib.fragment.PostButtonFragment;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.ComfunHelp;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * 时光对话Activity
 */
public class SceneActivity extends BaseSceneActivity implements View.OnClickListener {
	// view
	private Button cityButton;
	ImageView avatarView;
	private TextView nicknameView;
	private TextView messageCountView;
	View emptyView;
	ImageView badgeView;

	CityGridFragment cityFragment;
	private TopicLoadTask2 loadTask;

	// model
	TopicInfo topicInfo;
	HotBannerConfig sceneList;

	private RefreshReceiver refreshReceiver;

	/**
	 * Set to true in requestLogin; in this class it is never set back. While it is true, taps on
	 * the profile container are ignored.
	 */
	boolean pendingLogin = false;
	LoginManager loginManager;
	/**
	 * Static, so one flag is shared by every instance and can be set before this activity exists.
	 */
	private static boolean needsRefresh = false;
	
	/**
	 * Messages 1001 to 1004 posted by RefreshReceiver are handled by SceneMessageHandler, which
	 * holds this activity.
	 */
	public Handler messageHandler = new Handler(new SceneMessageHandler(this));

	/**
	 * Custom action that makes the receiver scroll the city list to the top and start a pull
	 * refresh.
	 */
	public static String refreshAction = "ACTION_GET_NEW_DATA";

	private void updateWeatherCity(Intent intent){
		try {
			WeatherInfo2 weatherInfo = ModuleController.getInstance(activityContext).getCurrentCity();
			// Applies only when the current city's district name is that exact literal. The
			// broadcast's "id" extra defaults to 0, so the button text is replaced only when the
			// id is positive and equals the current city's id.
			if (weatherInfo!=null && weatherInfo.getDistrictName().equals("000000000"))
			{
				// reset weather city name
				int cid = intent.getIntExtra("id", 0);
				if (cid > 0 && cid == weatherInfo.getCityId()){
					String name = ModuleController.getInstance(activityContext).getWeatherModule().getCityNameByID(activityContext, cid);
					cityButton.setText(name);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setNeedsRefresh(boolean needs){
		needsRefresh = needs;
	}
	
	// -------------------------------------------------------------- method

	/**
	 * Shows the nickname; without one, a current user with uid 0 is shown as 游客,
	 * otherwise 未登录 with the default avatar.
	 */
	final void showNickname(String nickname){
		if (!TextUtils.isEmpty(nickname)){
			nicknameView.setText(nickname);
		} else if (loginManager.getCurrentUser() != null && loginManager.getUapUid() == 0){
			nicknameView.setText("游客");
		} else {
			nicknameView.setText("未登录");
			avatarView.setImageResource(R.drawable.scene_default_user);
		}
	}

	private void bindViews(){
		nicknameView = (TextView)findViewById(R.id.scene_user_profile_nickname);
		avatarView = (ImageView)findViewById(R.id.scene_user_profile_avatar);
		findViewById(R.id.scene_user_profile_to_me_container).setOnClickListener(SceneActivity.this);	// avatar container

		findViewById(R.id.scene_topic_click_main).setOnClickListener(this);
		findViewById(R.id.weather_more_button).setOnClickListener(this);

		// empty view
		emptyView = findViewById(R.id.scene_uploading);
		emptyView.setOnClickListener(this);

		// city button
		cityButton = (Button)findViewById(R.id.scene_btn_text_weather);
		cityButton.setOnClickListener(this);

		// message cnt
		messageCountView = (TextView)findViewById(R.id.scene_user_profile_count);
		badgeView = (ImageView)findViewById(R.id.scene_weather_more_splitline);

		IntentFilter filter = new IntentFilter();

        // The receiver is created once and reused; the registration below is undone in onDestroy.
        if (refreshReceiver == null) {
	        refreshReceiver = new RefreshReceiver();
        }
		
        filter.addAction("com.ralrazo.scene.falied");
        filter.addAction("com.ralrazo.scene.refresh");
        filter.addAction("com.ralrazo.scene.delete");
        filter.addAction("com.ralrazo.scene.like");
        filter.addAction("com.ralrazo.scene.refresh.msgcnt");
        filter.addAction(refreshAction);
        filter.addAction("com.ralrazo.action.UPDATE_WEATHER");
        registerReceiver(refreshReceiver, filter);

		cityFragment = (CityGridFragment)getSupportFragmentManager().findFragmentById(R.id.scene_city_fragment);
	}

	final void updateEmptyView(){
		// Two different SceneManager classes are consulted. The entry is visible only when the
		// data one reports uploads and the cache one's uploading list is empty.
		if (SceneManager.getInstance().hasUploadings(activityContext)
				&& com.ralrazo.scenelib.cache.SceneManager.getInstance().getUploadingList().size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	private void loadUserInfo(){
		UserInfo userInfo = loginManager.getLastUserInfo2();
		// Only a stored user with a positive uid is loaded here; otherwise the nickname is filled
		// in later by onResume.
		if (userInfo != null && userInfo.getUapUid() > 0){
			showNickname(userInfo.getUserNickName());

			// load avatar
			com.ralrazo.scenelib.cache.SceneManager.loadImage(imageLoader, avatarView, userInfo.getUapUid());

			// try load token first!!
			String token = ScenePrefs.getInstance(activityContext).getToken(this, userInfo.getUapUid());
			// A stored token lets the session resume without logging in again. postPendingScene
			// then shows the post button only if needsRefresh is set.
			if (!TextUtils.isEmpty(token)){
				com.ralrazo.scenelib.cache.SceneManager.getInstance().setToken(token);
				postPendingScene();
			}
		}
	}

	private void requestLogin(){
		pendingLogin = true;
		// pendingLogin is set even when already logged in; in that case no login is started.
		if (!loginManager.isLoggedIn()){
			loginManager.login(activityContext, new SceneLoginListener(this), true);
		}
	}

	private void refreshIfNeeded(){
		// When not logged in, a login is requested and the flag is cleared at once, so the post
		// button is not shown later unless the flag is set again. When logged in, postPendingScene
		// shows the button and clears the flag.
		if (needsRefresh) {
			if (!SceneManager.getInstance().isLoggedIn()){
				requestLogin();
				needsRefresh = false;
			} else {
				postPendingScene();
			}
		}
	}

	/**
	 * 更新消息计数
	 */
	final void updateMessageCount(){
		int cnt = com.ralrazo.scenelib.cache.SceneManager.getInstance().getMsgCount();
		if (cnt > 0 && loginManager.isLoggedIn()){
			String sCnt = null;
			// For example, 42 shows "42" and 150 shows "99+". A count of 0, or no login, hides the
			// badge.
			if (cnt <= 99){
				sCnt = String.valueOf(cnt);
			} else {
				sCnt = "99+";
			}
			messageCountView.setText(sCnt);
			messageCountView.setVisibility(View.VISIBLE);
		} else {
			messageCountView.setVisibility(View.GONE);
		}
	}

	private void postPendingScene(){
		if (needsRefresh) {
			showPostButton();
			needsRefresh = false;
		}
	}
	
	final void updateTopicTitle(){
		if (topicInfo != null){
			((TextView)findViewById(R.id.scene_topic_title)).setText(topicInfo.title);
		} else {
			((TextView)findViewById(R.id.scene_topic_title)).setText("");
		}
	}
	
	public void showPostButton(){
		PostButtonFragment f = (PostButtonFragment)getSupportFragmentManager().findFragmentById(R.id.post_button_fragment);
		// Runs 100 ms later through the fragment's view, so the fragment and its view must already
		// exist.
		f.getView().postDelayed(new FragmentRefreshRunnable(this, f), 100);
	}

	public void loadTopicData(){
		new ProfileAvatarLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.scene_btn_text_weather: /*jump to weatherset*/
				Intent intent = new Intent(this, UIWeatherSetAty.class);
				intent.setClassName(getPackageName(), UIWeatherSetAty.class.getName());
				// The settings screen is started only when ComfunHelp.checkActivity returns false.
				if (!ComfunHelp.checkActivity(SceneActivity.this, intent)){
					startActivity(intent);
				}
				break;
			case R.id.scene_user_profile_to_me_container:
				if (!pendingLogin){
					if (!loginManager.isLoggedIn()){
						loginManager.showProgress(this, "正在加载，请稍候...");
						loginManager.login(activityContext, new SceneUserLoginListener(this), true);
					} else {
						startActivity(new Intent(this, UserSceneActivity.class));
					}
				}
				break;
			case R.id.scene_uploading:
				startActivity(new Intent(this, SceneUploadingActivity.class));
				break;
			case R.id.scene_topic_click_main:
				// Without topic data, tapping reloads it instead of opening the topic screen.
				if (topicInfo != null){
					Intent i = new Intent(activityContext, SceneTopicActivity.class);
					i.putExtra("topic", topicInfo);
					startActivity(i);
				} else{
					new TopicLoadTask2(this).execute();
				}
				break;
			case R.id.weather_more_button:
				Intent intent5 = new Intent(activityContext, SceneHotActivity.class);
				startActivity(intent5);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_activity_scene);

		bindViews();

		// login manager
		loginManager = LoginManager.getInstance(this);

		// load user info
		loadUserInfo();

		loadTask = new TopicLoadTask2(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		loginManager.dismissProgress();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Falls back to the fragment saved in onSaveInstanceState when the lookup in bindViews
		// found none.
		if (cityFragment == null){
			cityFragment = (CityGridFragment)getSupportFragmentManager().getFragment(savedInstanceState, "city_fragment");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// city name
		WeatherInfo2 city = ModuleController.getInstance(activityContext).getCurrentCity();
		if (city != null) {
			cityButton.setText(city.getCityName());
			// A getMaxTemp() value of 2 adds the right-hand position icon; any other value clears
			// all compound drawables.
			if (city.getMaxTemp() == 2) {
				cityButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wea_homepage_pos, 0);
			} else {
				cityButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		} else {
			cityButton.setText(R.string.scene_area);
		}

		// user info
		if (loginManager.isLoggedIn()){
			showNickname(loginManager.getNickName());
		} else {
			showNickname("");
		}
		// The avatar is reloaded from loginManager.getUid() on every resume, whichever nickname
		// branch ran.
		com.ralrazo.scenelib.cache.SceneManager.loadImage(imageLoader, avatarView, loginManager.getUid());

		// check to see if show the uploading empty view
		updateEmptyView();

		// show unread message count
		updateMessageCount();

		// show the post button
		refreshIfNeeded();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (cityFragment != null){
			getSupportFragmentManager().putFragment(savedInstanceState, "city_fragment", cityFragment);
		}
	}

	/**
	 * 更新数据
	 */
	public class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The first four actions are forwarded to messageHandler; delete and like also pass
			// the "PARAM_SCENE" parcelable as msg.obj.
			if (action.equals("com.ralrazo.scene.refresh")){
				messageHandler.sendEmptyMessage(1001);
			} else if (action.equals("com.ralrazo.scene.falied")){
				messageHandler.sendEmptyMessage(1002);
			} else if (action.equals("com.ralrazo.scene.delete")){
				Message msg = new Message();
				msg.what = 1003;
				msg.obj = intent.getParcelableExtra("PARAM_SCENE");
				messageHandler.sendMessage(msg);
			} else if (action.equals("com.ralrazo.scene.like")){
				Message msg = new Message();
				msg.what = 1004;
				msg.obj = intent.getParcelableExtra("PARAM_SCENE");
				messageHandler.sendMessage(msg);
			} else if (action.equals("com.ralrazo.scene.refresh.msgcnt")){
				updateMessageCount();
			} else if (action.equals(SceneActivity.refreshAction)) {
				((ListView) cityFragment.getListView().getRefreshableView()).setSelection(0);
				cityFragment.getListView().setMode(Mode.PULL_FROM_START);
				cityFragment.getListView().setRefreshing();
			} else if (action.equals("com.ralrazo.action.UPDATE_WEATHER")){
				updateWeatherCity(intent);
			}
		}
	}


}
