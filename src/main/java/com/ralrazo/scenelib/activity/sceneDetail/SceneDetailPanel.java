/*
 * Builds and drives a scene detail screen: a header with the background photo, weather, author,
 * title and like/share controls, above one list that shows either comments (tabMode 0,
 * sceneAdapter) or likers (tabMode 1, summaryAdapter). The constructor inflates the views, and
 * bindScene must run before clicks or loader results arrive, because it creates both adapters and
 * a new SceneDetailLoader that gets this panel as its callback. Loader results come back through
 * the overridden callbacks, which fill the header and the adapters. Each in-flight request is
 * tracked by the loadingPrevious or loadingNext flag together with the single loadingFooter view.
 * Scrolling to the list's end requests the next page for the current tab, and scrolling the header
 * away shows a sticky tab bar.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.SceneTopicActivity;
import com.ralrazo.scenelib.activity.UserSceneActivity;
import com.ralrazo.scenelib.adapter.SceneListAdapter;
import com.ralrazo.scenelib.adapter.SceneThumbAdapter;
import com.ralrazo.scenelib.cache.IntConstants;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.customeview.CircleImageView;
import com.ralrazo.scenelib.customeview.HackListView;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.fragment.CommentSubmitCallback;
import com.ralrazo.scenelib.fragment.PanelHideListener;
import com.ralrazo.scenelib.fragment.PanelRefreshListener;
import com.ralrazo.scenelib.fragment.SceneCommentView;
import com.ralrazo.scenelib.model.Dimensions;
import com.ralrazo.scenelib.model.ItemList;
import com.ralrazo.scenelib.model.SceneDetail;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.SceneRecord;
import com.ralrazo.scenelib.model.SceneSummary;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.ralrazo.share.LoginManager;
import com.ralrazo.share.ShareHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.module.WeatherModule;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as click, scroll and item listener, loader callback, comment-submit callback
 * and panel refresh/hide listener, so every path reads and writes the same fields.
 */
public class SceneDetailPanel implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, SceneDetailCallback,
		CommentSubmitCallback, PanelRefreshListener, PanelHideListener {
	
	/**
	 * showLoading casts this view's drawable to AnimationDrawable, so the layout must give it an
	 * animation drawable.
	 */
	ImageView loadingImage;
	// 页脚 - （加载中）
	View loadingFooter;
	// 页脚 - （空）
	View emptyFooter;

	/**
	 * Holds the root view of commentView, which initViews adds here; later code only toggles that
	 * root's visibility.
	 */
	FrameLayout commentContainer;
	SceneCommentView commentView;
	// 话题信息视图
	View topicView;
	// 锚点
	View anchorView;

	/**
	 * The comment count shown by onDetailLoaded's successors: set from the first page's count,
	 * raised by one per submitted comment and lowered by one per deleted comment.
	 */
	int totalCount;

	/**
	 * True while a likers request is running; in tabMode 1 it decides whether loadingFooter is
	 * attached.
	 */
	boolean loadingNext;
	/**
	 * True while a comments request is running, either the first page from startLoadingDetail or
	 * an older page from loadPreviousPage.
	 */
	boolean loadingPrevious;

	/**
	 * 信息流页面的数据加载器
	 */
	SceneDetailLoader loader;
	/**
	 * Used for inflating, strings and toasts, and cast to Activity in onClick and hideKeyboard
	 * only after an instanceof check.
	 */
	Context context;
	RelativeLayout headerLayout;
	// 天气部分
	TextView weatherTitle;
	TextView weatherTime;
	TextView weatherTemp;
	ImageView weatherIcon;

	// 顶部根视图，同时只显示信息流列表
	View rootView;
	// 顶部信息视图
	View headerView;
	/**
	 * Shared by both tabs; the header is its row 0, so adapter indexes are list positions minus
	 * one.
	 */
	HackListView listView;
	// 日程信息，包括日程地点、时间等基本信息
	SceneInfo sceneInfo;
	// 日程的详细数据结构，包含图片信息等
	SceneDetail sceneDetail;
	TextView titleView;
	// 喜欢数
	TextView likeTab;
	// 评论数
	TextView sceneTab;

	ImageView backgroundView;

	TextView praiseCountView;
	CircleImageView avatarView;
	TextView nickView;
	TextView descView;
	TextView timeView;
	TextView weatherView;

	// 吸底时的评论数
	TextView stickyLikeTab;
	// 吸底时的喜欢数
	TextView stickyCommentTab;
	// 吸底栏
	View bottomBar;

	// 喜欢按钮的“加号”
	ImageView likeIcon;
	View likeButton;
	View shareButton;

	// 加心动画
	ImageView likeAnimView;
	Animation likeAnimation;
	/**
	 * Kept so hide() can rebind the same scene at the same header height.
	 */
	int headerHeight;
	DisplayImageOptions headerOptions;

	/**
	 * Set once the first comments page has returned; switching back to the comments tab then
	 * restores the scroll position instead of starting a load.
	 */
	boolean detailLoaded = false;
	private SceneListAdapter sceneAdapter;
	private SceneThumbAdapter summaryAdapter;

	/**
	 * Set once the first likers result has returned, which makes switching to tabMode 1 reuse the
	 * data instead of calling loadList again.
	 */
	boolean commentsLoaded = false;
	// 是否还允许加载下一页
	boolean hasMoreScenes = true;
	/**
	 * 是否还有更多喜欢的人
	 */
	boolean hasMoreComments = true;

	/**
	 * Pixel width passed to buildPhotoUrl for the full header photo; read once from the first
	 * element of SystemVal.resolutionXY.
	 */
	private int screenWidth;

	// 是否显示评论提示
	boolean showLikeCount = false;

	// 列表模式，0：评论；1：喜欢
	int tabMode = 0;

	// 用户id，用于判断是否需要跳转用户详情页
	long ownerId;

	// 用于记录滚动位置
	private int scrollOffset = 0;

	// 标题、喜欢、分享按钮的布局高度
	private int titleHeight;
	/**
	 * Layout heights captured in initViews; bindUploadingScene and onStatusLoaded collapse these
	 * views to height 0, and bindScene puts these values back.
	 */
	private int likeButtonHeight;
	private int shareButtonHeight;

	/**
	 * Shows the default schedule icon while loading, for an empty URI and on failure, caches on
	 * disk and in memory, and decodes as RGB_565 (2 bytes per pixel instead of 4).
	 */
	public DisplayImageOptions listOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.draw_default_schedule_icon)
			.showImageForEmptyUri(R.drawable.draw_default_schedule_icon)
			.showImageOnFail(R.drawable.draw_default_schedule_icon).cacheOnDisk(true).cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * 列表ImageLoader
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * One listener instance, attached the first time likeAnimation is loaded.
	 */
	private Animation.AnimationListener animationListener = new LikeAnimationListener(this);

	/**
	 * Views exist after construction, but adapters and the loader do not until bindScene is
	 * called.
	 */
	public SceneDetailPanel(Context context) {
		super();
		this.context = context;
		// EXACTLY scaling plus RGB_565 keeps the header photo decoded at the target size with half
		// the bytes per pixel of ARGB_8888.
		headerOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();
		screenWidth = SystemVal.resolutionXY[0];
		initViews();
	}

	/**
	 * 双击背景图时喜欢日程
	 */
	private void onLikeClick(View view) {
		// Detects a double tap on the background by storing the first tap's time in the view's tag
		// under R.id.scene_lay_background; nothing happens until detail photos are loaded.
		if ((this.sceneDetail != null) && (this.sceneDetail.photos != null)) {
			long currentTime = System.currentTimeMillis();
			long lastClickTime = 0;
			if (view.getTag(R.id.scene_lay_background) != null) {
				lastClickTime = (Long) view
						.getTag(R.id.scene_lay_background);
			}
			// A tag of 0 means no pending tap, so this tap becomes the first of a possible pair.
			if (lastClickTime == 0) {
				view.setTag(R.id.scene_lay_background, currentTime);
			} else {
				// Example: first tap at 1000 ms, second at 1300 ms gives 300 < 500, so the scene
				// is liked; a second tap at 1700 ms gives 700, so nothing happens.
				if (currentTime - lastClickTime < 500) {
					likeScene(likeButton);
				}
				// The tag is reset after any second tap, so a slow pair does not chain into the
				// next tap; the third tap starts a new pair.
				view.setTag(R.id.scene_lay_background, (long) 0);
			}
		}
	}

	/**
	 * 首页喜欢日程：设置喜欢标记，触发动画，发起喜欢日程的异步任务
	 * 
	 * @param likeBtn
	 */
	void likeScene(final View likeBtn) {
		// Without an account login, a login is started and LoginFinishListener gets the button, so
		// the like is not applied in this call.
		LoginManager loginMan = LoginManager.getInstance(context);
		if (!loginMan.isAccountLogin()) {
			loginMan.loginNoGuest(context, new LoginFinishListener(this, likeBtn));
		} else {
			// Liking is optimistic and happens once: the icon is disabled, photos[0] is marked
			// liked and the count in sceneDetail.type goes up before the server reports back;
			// onReportResult undoes all three on failure. Requires at least one photo.
			if (this.sceneDetail != null && this.sceneDetail.photos !=null && !this.sceneDetail.photos[0].liked) {
				likeIcon.setEnabled(false);
				sceneDetail.photos[0].liked = true;
				sceneDetail.type++;
				updateLikeCount();
				playLikeAnimation();
				loader.reportSceneStatus();
				CalendarAnalytics.onEvent(context, 180506);
			}
		}
	}

	/**
	 * 弹出对话框，确认是否删除评论
	 * 
	 * @param sceneInfo
	 */
	void confirmDelete(final SceneRecord sceneInfo) {
		// Both dialog buttons get a ScheduleDeleteConfirmListener for the same record, so any
		// decision about which button was pressed rests with that listener.
		new AlertDialog.Builder(context).setTitle("提示")
			.setMessage(context.getString(R.string.scene_delete_comment_confirm))
				.setPositiveButton(context.getString(R.string.scene_dialog_sure),
						new ScheduleDeleteConfirmListener(this, sceneInfo))
				.setNegativeButton(context.getString(R.string.scene_dialog_cancel),
					new ScheduleDeleteConfirmListener(this, sceneInfo))
				.create().show();
	}

	/**
	 * 单条评论操作，回复or删除
	 */
	private void showItemMenu(final SceneRecord item) {
		// Chooses one of three item menus by comparing the logged-in uid with the record's
		// updateTime and with sceneDetail.endTime.
		long uid = LoginManager.getInstance(context).getUid();
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);
		ScheduleDeleteChoiceListener menuListener = new ScheduleDeleteChoiceListener(this, item, uid);
		// The record match is checked first, so when both values equal the uid, myScheduleItemMenu
		// wins over myScheduleItemMenuForOther.
		if (item.updateTime == uid || sceneDetail.endTime == uid) {
			if (item.updateTime == uid) {
				aBuilder.setItems(R.array.myScheduleItemMenu, menuListener);
			} else {
				aBuilder.setItems(R.array.myScheduleItemMenuForOther, menuListener);
			}
		} else {
			aBuilder.setItems(R.array.scheduleItemMenu, menuListener);
		}
		aBuilder.create();
		aBuilder.show();
	}

	/**
	 * The header is inflated on its own and added as a list header, so it scrolls with the
	 * comments instead of staying fixed above them.
	 */
	private void initViews() {
		LayoutInflater mInflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = mInflater.inflate(R.layout.view_scene_detail, null);
		headerView = mInflater.inflate(R.layout.scene_detail_header, null);
		
		headerLayout = (RelativeLayout) headerView.findViewById(R.id.scene_header_layout);
		likeAnimView = (ImageView) headerView.findViewById(R.id.scene_detail_background);
		// Hidden until playLikeAnimation shows it for the flying-heart effect.
		likeAnimView.setVisibility(View.GONE);
		titleView = (TextView) headerView.findViewById(R.id.scene_detail_title);
		
		likeTab = (TextView) headerView.findViewById(R.id.scene_detail_like_tab);
		likeButton = headerView.findViewById(R.id.scene_detail_like);
		descView = (TextView) headerView.findViewById(R.id.scene_detail_location_desc);
		weatherView = (TextView) headerView.findViewById(R.id.scene_detail_location_weather);
		sceneTab = (TextView) headerView.findViewById(R.id.scene_detail_schedule_tab);
		likeIcon = (ImageView) headerView.findViewById(R.id.scene_detail_like_icon);

		loadingImage = (ImageView) headerLayout.findViewById(R.id.scene_detail_loading_image);
		weatherTitle = (TextView) headerLayout.findViewById(R.id.scene_detail_weather_title);
		weatherTime = (TextView) headerLayout.findViewById(R.id.scene_detail_weather_time);
		weatherTemp = (TextView) headerLayout.findViewById(R.id.scene_detail_weather_temperature);
		weatherIcon = (ImageView) headerLayout.findViewById(R.id.scene_detail_weather_icon);
		backgroundView = (ImageView) headerLayout.findViewById(R.id.scene_detail_background_image_view);
		praiseCountView = (TextView) headerView.findViewById(R.id.scene_detail_praise_count);
		avatarView = (CircleImageView) headerView.findViewById(R.id.scene_user_header);
		nickView = (TextView) headerView.findViewById(R.id.scene_detail_user_nick);
		timeView = (TextView) headerView.findViewById(R.id.scene_detail_datetime);
		shareButton = headerView.findViewById(R.id.scene_detail_share);
		// These heights must be read before any later call sets them to 0, or bindScene would have
		// nothing to restore.
		titleHeight = titleView.getLayoutParams().height;
		likeButtonHeight = likeButton.getLayoutParams().height;
		shareButtonHeight = shareButton.getLayoutParams().height;
		listView = (HackListView) rootView.findViewById(R.id.scene_detail_list);
		// Added as not selectable, so row 0 never reaches the item handlers as a normal row; those
		// handlers subtract one to index the adapters.
		listView.addHeaderView(headerView, null, false);
		// One loading footer is created here and reused; every path removes it before adding it so
		// it is never attached twice.
		loadingFooter = ShortcutHelper.createLoadingView(context);
		topicView = headerView.findViewById(R.id.scene_detail_topic);
		
		backgroundView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		shareButton.setEnabled(false);
		topicView.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		anchorView = headerView.findViewById(R.id.scene_detail_user_info_layout);
		bottomBar = rootView.findViewById(R.id.scene_detail_tab_container);
		/*
		 * 顶部吸底tab
		 */
		stickyLikeTab = (TextView) rootView.findViewById(R.id.sticky_like_tab);
		stickyCommentTab = (TextView) rootView.findViewById(R.id.sticky_comment_tab);
		stickyLikeTab.setOnClickListener(this);
		stickyCommentTab.setOnClickListener(this);
		sceneTab.setOnClickListener(this);
		likeTab.setOnClickListener(this);
		nickView.setOnClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setFocusable(false);

		commentContainer = (FrameLayout) rootView.findViewById(R.id.scene_detail_commnet_container);
		commentView = new SceneCommentView(context);
		commentView.setSendListener(this);
		// The comment box is added once; bindScene hides it and later refresh paths make it
		// visible again.
		commentContainer.addView(commentView.getRootView());
	}

	/**
	 * Reattaches the loading footer for the tab now shown: the likers flag in tabMode 1, the
	 * comments flag otherwise. Example: switching to likers while comments are still loading
	 * leaves no footer unless a likers load is also running.
	 */
	private void updateFooter() {
		listView.removeFooterView(loadingFooter);
		if (tabMode == 1) {
			if (loadingNext) {
				listView.addFooterView(loadingFooter);
			}
		} else {
			if (loadingPrevious) {
				listView.addFooterView(loadingFooter);
			}
		}
	}

	/**
	 * Binds a scene whose visibility is not STATE_ACTIVE from local data only; sceneInfo must be
	 * an Uploading here and in bindDetail, which cast it.
	 */
	private void bindUploadingScene() {
		// coverUrl is filled from the title before bindDetail so the header text is available
		// without a server response.
		sceneDetail.coverUrl = sceneInfo.title;
		showLoading(false);
		commentView.getRootView().setVisibility(View.GONE);
		bindDetail();
		titleView.setText(sceneDetail.coverUrl);
		String user = LoginManager.getInstance(context).getNickName();
		if (TextUtils.isEmpty(user)) {
			nickView.setText(String.format(
					context.getString(R.string.scene_feed_nick),
					sceneDetail.endTime));
		} else {
			nickView.setText(user);
		}
		// Like and share are collapsed to height 0 and the praise count shows 0 for this scene;
		// bindScene restores the heights for the next active scene.
		ViewGroup.LayoutParams params = likeButton.getLayoutParams();
		params.height = 0;
		likeButton.setLayoutParams(params);
		params = shareButton.getLayoutParams();
		params.height = 0;
		shareButton.setLayoutParams(params);
		praiseCountView.setText(String.format(
				context.getString(R.string.scene_count), 0));
		timeView.setText(SceneManager
				.formatTime(((Uploading) sceneInfo).startTime));
		if (!TextUtils.isEmpty(sceneInfo.title)) {
			titleView.setText(sceneInfo.title);
		} else {
			// An empty title collapses the title row instead of leaving a blank line.
			params = titleView.getLayoutParams();
			params.height = 0;
			titleView.setLayoutParams(params);
		}
		descView.setText(sceneInfo.thumbUrl);
	}

	/**
	 * 绑定信息发布者信息
	 */
	private void bindAuthorInfo() {
		// Uses sceneInfo.createTime both to load the avatar and to fill the scene_feed_nick
		// format; onTextLoaded may replace the nick afterwards.
		SceneManager.loadImage(imageLoader, avatarView, sceneInfo.createTime);
		nickView.setText(String.format(context.getString(R.string.scene_feed_nick), sceneInfo.createTime));
	}

	/**
	 * 播放飞心动画
	 */
	private void playLikeAnimation() {
		// The animation is loaded once and reused; HideViewHandler gets an empty message 1000 ms
		// after each start.
		likeAnimView.setVisibility(View.VISIBLE);
		if (likeAnimation == null) {
			likeAnimation = AnimationUtils.loadAnimation(context, R.anim.like_up);
			likeAnimation.setAnimationListener(animationListener);
		}
		likeAnimView.startAnimation(likeAnimation);
		new HideViewHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 
	 * 刷新评论列表
	 * 
	 */
	private void refreshList() {
		// The share tab appears only when at least one comment is loaded, and the tab count here
		// is the adapter's row count rather than totalCount.
		if (sceneAdapter.getCount() > 0) {
			this.rootView.findViewById(R.id.scene_detail_share_tab).setVisibility(View.VISIBLE);
			sceneAdapter.notifyDataSetChanged();
			sceneTab.setText(String.format(context.getString(R.string.scene_detail_schedule_count), sceneAdapter.getCount()));
		} else {
			sceneTab.setText(String.format(context.getString(R.string.scene_detail_schedule_count), sceneAdapter.getCount()));
		}
		// With showLikeCount set, the hint is shown and getCommentHint also makes the comment box
		// visible; otherwise only the comment box is shown.
		if (showLikeCount) {
			TextView commentHint = (TextView) headerView.findViewById(R.id.scene_detail_commnet_hint);
			commentHint.setVisibility(View.VISIBLE);
			commentHint.setText(new StringBuilder("").append(getCommentHint()).toString());
		} else {
			showCommentView();
		}
		commentView.refreshLoginState();
		// 是否显示页脚
		updateEmptyFooter();
	}

	/**
	 * 首页评论提示语
	 */
	private String getCommentHint() {
		// Beyond returning a hint for the author or another user, this shows the comment box, and
		// enables commenting only when the scene's createTime does not match the current user.
		StringBuilder builder = new StringBuilder("");
		if (SceneManager.isCurrentUser(context, sceneInfo.createTime)) {
			builder.append(context.getString(R.string.scene_detail_comment_hint_me));
		} else {
			builder.append(context.getString(R.string.scene_detail_comment_hint_other));
		}
		if (commentView != null && commentView.getRootView() != null) {
			commentView.getRootView().setVisibility(View.VISIBLE);
			if (!SceneManager.isCurrentUser(context, sceneInfo.createTime)) {
				commentView.enableComment();
			}
		}
		return builder.toString();
	}

	/**
	 * 底部无更多数据时显示提示
	 */
	private void updateEmptyFooter() {
		// Any previous empty footer is removed and a fresh one is created when the current tab has
		// no more data, so the footer text always matches the tab.
		this.listView.removeFooterView(emptyFooter);
		if (tabMode == 1) {
			if (!hasMoreComments) {
				emptyFooter = ShortcutHelper.createTitledViewWithFlag(context, "没有更多喜欢的人", false);
				listView.addFooterView(emptyFooter, null, false);
			}
		} else {
			if (!hasMoreScenes) {
				emptyFooter = ShortcutHelper.createTitledView(context, "没有更多评论");
				listView.addFooterView(emptyFooter, null, false);
			}
		}
	}

	/**
	 * 显示评论框
	 */
	private void showCommentView() {
		if (commentView != null && commentView.getRootView() != null) {
			commentView.getRootView().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 恢复滚动条位置
	 */
	private void restoreScrollPosition() {
		// scrollOffset is the header's bottom edge from the last onScroll. Example: 240 puts list
		// row 1 (the first data row) 240 px from the top, matching where the header ended; 0 or
		// less simply shows row 1 at the top.
		if (scrollOffset > 0) {
			listView.setSelectionFromTop(1, scrollOffset);
		} else {
			listView.setSelection(1);
		}
	}

	/**
	 * 翻前一页
	 */
	private void loadPreviousPage() {
		// Pages backward using the createTime and item id of the last loaded comment as the
		// cursor; nothing is requested when no comments are loaded yet.
		if (sceneAdapter.getCount() > 0) {
			long time = sceneAdapter.getSceneAt(sceneAdapter.getCount() - 1).createTime;
			long id = sceneAdapter.getItemId(sceneAdapter.getCount() - 1);
			if (listView != null && sceneAdapter != null && sceneAdapter.getSceneAt(sceneAdapter.getCount() - 1) != null) {
				// The flag and footer are set before the request so onScroll cannot start a second
				// page while this one runs.
				loadingPrevious = true;
				listView.addFooterView(loadingFooter);
				loader.loadPrevious(time, id);
			}
		}
	}

	/**
	 * 翻后一页
	 */
	private void loadNextPage() {
		// Same cursor scheme for likers: the createTime and id of the last loaded summary row,
		// with loadingNext set before the request.
		if (summaryAdapter.getCount() > 0) {
			long time = summaryAdapter.getSceneAt(summaryAdapter.getCount() - 1).createTime;
			long id = summaryAdapter.getItemId(summaryAdapter.getCount() - 1);
			if (listView != null && summaryAdapter != null && summaryAdapter.getSceneAt(summaryAdapter.getCount() - 1) != null) {
				loadingNext = true;
				listView.addFooterView(loadingFooter);
				loader.loadNext(time, id);
			}
		}
	}

	/** A copy of the shown photo, or null before it has loaded. */
	public Bitmap getPhoto() {
		// A placeholder or a drawable that is not a bitmap yields null; the copy is immutable and
		// RGB_565.
		Drawable drawable = backgroundView.getDrawable();
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			return bitmap.copy(Bitmap.Config.RGB_565, false);
		}
		return null;
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onRemoved(int status) {
		// Status 0 means success, and a status equal to the resource id scene_comment_repeat picks
		// that message; any other value shows the failure toast.
		if (status == 0) {
			Toast.makeText(context, R.string.scene_comment_success, Toast.LENGTH_LONG).show();
		} else if (status == R.string.scene_comment_repeat) {
			Toast.makeText(context, R.string.scene_comment_repeat, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, R.string.scene_comment_failed, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 加载前一页评论完成
	 */
	@Override
	public void onPreviousLoaded(int errorCode, ItemList comments) {
		// The footer is removed only in the comments tab because switching tabs already detached
		// it through updateFooter; the flag is cleared either way so paging can resume.
		if (listView != null && sceneAdapter != null) {
			if (tabMode == 0) {
				listView.removeFooterView(loadingFooter);
			}
			loadingPrevious = false;
			if (errorCode == 0) {
				CalendarAnalytics.onEvent(context, 180101);
				if (comments.items.size() > 0) {
					hasMoreScenes = true;
					// Each older page is appended below the comments already loaded.
					sceneAdapter.addAll(comments.items);
					if (tabMode == 0) {
						sceneAdapter.notifyDataSetChanged();
					}
				} else {
					// An empty page stops further comment paging from onScroll and shows the
					// no-more-comments footer.
					hasMoreScenes = false;
					updateEmptyFooter();
				}
				// The tab count uses the server's count from this page, not the adapter size or
				// totalCount.
				sceneTab.setText(String.format(context.getString(R.string.scene_detail_schedule_count), comments.count));
			}
		}
	}

	/**
	 * 首次加载评论完成
	 */
	@Override
	public void onDetailLoaded(int errorCode,ItemList scenes,Dimensions sceneInfo) {
		// Handles the first comments page; the parameter sceneInfo is a Dimensions and hides the
		// field of the same name in this method.
		loadingPrevious = false;
		detailLoaded = true;
		if (tabMode == 0) {
			listView.removeFooterView(loadingFooter);
		}
		if (errorCode == 0) {
			// The hint mode comes from the padding value equaling IntConstants.MODE_TWO.
			showLikeCount = sceneInfo.padding == IntConstants.MODE_TWO;
			if (scenes.items.size() > 0) {
				hasMoreScenes = true;
				sceneAdapter.setItems(scenes.items);
				// totalCount is set only when the page has rows, so an empty first page keeps the
				// previous value.
				totalCount = scenes.count;
			} else {
				hasMoreScenes = false;
			}
			// In the likers tab the rows are stored but not shown; they appear when the user
			// switches back.
			if (tabMode == 0) {
				refreshList();
				restoreScrollPosition();
			}
		}
	}

	/**
	 * 日程详情加载完成
	 */
	@Override
	public void onStatusLoaded(int errorCode, StringBuilder amount) {
		// Any exception thrown while binding is printed and ends the method, skipping the loads
		// that follow.
		try {
			avatarView.setEnabled(true);
			nickView.setEnabled(true);
			rootView.findViewById(R.id.scene_detail_praise_count).setVisibility(View.VISIBLE);
			if (errorCode == 0) {
			showLoveTip();
			bindDetail();
			showTopic();
			// A createTime of 0 means the author was not known at bind time, so applyAuthorInfo
			// fills it from sceneDetail.endTime.
			if (sceneInfo.createTime == 0) {
				applyAuthorInfo();
			}
			if (!TextUtils.isEmpty(sceneDetail.coverUrl)) {
				titleView.setText(sceneDetail.coverUrl);
			} else {
				ViewGroup.LayoutParams params = titleView.getLayoutParams();
				params.height = 0;
				titleView.setLayoutParams(params);
			}
			if (sceneDetail.location != null) {
				descView.setText(sceneDetail.location.address);
			}
			// Weather text is built only for status 1 with extra data. Example: city Hangzhou,
			// nowweather Sunny, temp 25, wd NE, ws 2 gives "Hangzhou，Sunny，25°C，NE2"; when ws
			// equals wd only wd is appended.
			if (sceneDetail.status == 1 && sceneDetail.extraJson != null) {
				StringBuilder builder = new StringBuilder();
				if (sceneDetail.location != null) {
					builder.append(sceneDetail.location.city);
				}
				builder.append("，" + sceneDetail.extraJson.optString("nowweather"));
				builder.append("，" + sceneDetail.extraJson.optString("temp") + "°C");
				String wd = sceneDetail.extraJson.optString("wd");
				String ws = sceneDetail.extraJson.optString("ws");
				if (!TextUtils.isEmpty(wd)) {
					builder.append("，" + wd);
					if (!wd.equals(ws)) {
						builder.append(ws);
					}
				}
				weatherView.setVisibility(View.VISIBLE);
				weatherView.setText(builder.toString());
			} else {
				weatherView.setVisibility(View.GONE);
			}
			if ((sceneDetail.photos != null) && (sceneDetail.photos.length > 0)) {
				likeTab.setVisibility(View.VISIBLE);
				updateLikeCount();
				commentView.setTopicIds(sceneDetail.title,sceneDetail.photos[0].photoId);
				likeIcon.setEnabled(!sceneDetail.photos[0].liked);
				praiseCountView.setText(String.format(
						context.getString(R.string.scene_count),
						sceneDetail.photos[0].praiseCount));
				// The scroll listener that bindScene removed is attached only once a photo exists,
				// so paging and the sticky bar work only for scenes with photos.
				listView.setOnScrollListener(SceneDetailPanel.this);
			}
			// startTime is multiplied by 1000 here, while the uploading path passes its startTime
			// unscaled.
			timeView.setText(SceneManager.formatTime(sceneDetail.startTime * 1000L));
		} else {
			SceneManager.showToast(context, errorCode, amount);
		}
			// The first comments request and the ad request follow in both the success and the
			// error branch.
			startLoadingDetail();
			loader.loadAds(sceneDetail.title,String.valueOf(sceneDetail.location.poiId));
		} catch (Exception e) {
			e.printStackTrace();
		}
}

	/**
	 * 首次加载喜欢的人完成
	 */
	@Override
	public void onListLoaded(int errorCode, ArrayList likers) {
		// commentsLoaded is set before the error check, so after a failed load a tab switch
		// restores the position instead of requesting again.
		loadingNext = false;
		commentsLoaded = true;
		if (tabMode == 1) {
			listView.removeFooterView(loadingFooter);
		}
		if (errorCode == 0) {
			if (likers.size() > 0) {
				hasMoreComments = true;
				summaryAdapter.setItems(likers);
				if (tabMode == 1) {
					summaryAdapter.notifyDataSetChanged();
					restoreScrollPosition();
				}
			} else {
				hasMoreComments = false;
				if (tabMode == 1) {
					updateEmptyFooter();
				}
			}
		}
	}

	@Override
	public void onReportResult(int code, String message) {
		// On success the like is broadcast with the scene as PARAM_SCENE; on failure the
		// optimistic changes from likeScene are undone and the count shown again.
		if (code == 0) {
			Intent intent = new Intent("com.ralrazo.scene.like");
			intent.putExtra("PARAM_SCENE", sceneInfo);
			context.sendBroadcast(intent);
		} else {
			likeIcon.setEnabled(true);
			sceneDetail.photos[0].liked = false;
			sceneDetail.type--;
			updateLikeCount();
			SceneManager.showToast(context, code, message);
		}
	}

	@Override
	public void onSceneReported(int errorCode, SceneRecord item) {
		// A successful delete lowers totalCount by one, removes the row and rewrites the tab count
		// from totalCount.
		if (errorCode == 0) {
			Toast.makeText(context, R.string.scene_toast_delete_suc, Toast.LENGTH_LONG).show();
			this.totalCount -= 1;
			this.sceneAdapter.removeItem(item);
			this.sceneAdapter.notifyDataSetChanged();
			sceneTab.setText(String.format(context.getString(R.string.scene_detail_schedule_count), totalCount));
		} else {
			Toast.makeText(context, R.string.scene_detail_schedule_delete_failed, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onAdsLoaded(List adList) {
		// Only the first block is used; an ad is added below the list when the block exists, is
		// not suppressed and AdManager returns a view. The analytics label is id and type joined
		// by an underscore, e.g. 12 and 3 give "12_3".
		LinearLayout panelView = (LinearLayout) rootView.findViewById(R.id.listbottom_ad);
		ScheduleBlock block = (ScheduleBlock) adList.get(0);
		if (block != null && !AdManager.isSuppressed(block)) {
			AdViewable adView = AdManager.create(context, block);
			if (adView != null) {
				CalendarAnalytics.onEvent(context, 460008, new StringBuilder(String.valueOf(block.id)).append("_")
						.append(block.type).toString());
				panelView.addView(adView.getView());
			}
		}
	}

	/**
	 * Starts or stops the spinner animation along with its visibility; the cast fails if the
	 * drawable is not an AnimationDrawable.
	 */
	protected void showLoading(boolean show) {
		if (show) {
			loadingImage.setVisibility(View.VISIBLE);
			((AnimationDrawable) loadingImage.getDrawable()).start();
		} else {
			loadingImage.setVisibility(View.GONE);
			((AnimationDrawable) loadingImage.getDrawable()).stop();
		}
	}

	/**
	 * 绑定信息流背景、天气等信息
	 */
	void bindDetail() {
		// Active scenes take the photo and weather from sceneDetail; other scenes take a local
		// file and weather from the Uploading record.
		if (sceneInfo.visibility == SceneInfo.STATE_ACTIVE) {
			if (this.sceneDetail != null && this.sceneDetail.photos != null) {
				// Weather rows are shown only when both JSON objects exist and the template value
				// is non-zero; otherwise all four weather views are hidden.
				if (sceneDetail.extraJson != null && sceneDetail.detailJson != null && sceneDetail.detailJson.optInt("template") != 0) {
					// An empty avatarUrl falls back to the location address for the weather title.
					if (TextUtils.isEmpty(sceneInfo.avatarUrl)) {
						weatherTitle.setText(sceneDetail.location.address);
					} else {
						weatherTitle.setText(sceneInfo.avatarUrl);
					}
					weatherTime.setText(SceneManager.formatTime(sceneDetail.startTime * 1000L));
					weatherTemp.setText(new StringBuilder(String.valueOf(sceneDetail.extraJson.optString("temp"))).append("°").toString());
					// If the weather icon lookup throws, a fixed default weather icon is used
					// instead.
					try {
						int weatherId = WeatherModule.GetFinalWeathResId(sceneDetail.extraJson.optString("nowweather"),
								sceneDetail.extraJson.optInt("nowimg"),
								sceneDetail.extraJson.optBoolean("night"));
						weatherIcon.setImageResource(weatherId);
					} catch (Exception e) {
						e.printStackTrace();
						weatherIcon.setImageResource(R.drawable.schedule_detail_weather_2);
					}
					weatherTitle.setVisibility(View.VISIBLE);
					weatherTime.setVisibility(View.VISIBLE);
					weatherTemp.setVisibility(View.VISIBLE);
					weatherIcon.setVisibility(View.VISIBLE);
				} else {
					weatherTitle.setVisibility(View.GONE);
					weatherTime.setVisibility(View.GONE);
					weatherTemp.setVisibility(View.GONE);
					weatherIcon.setVisibility(View.GONE);
				}
				// The full photo is requested at screen width with ImageLoadCallback, replacing
				// the cached thumbnail bindScene may have shown.
				imageLoader.displayImage(SceneHttpApi.getInstance(context).buildPhotoUrl(sceneDetail.photos[0].photoId, screenWidth), backgroundView,
						headerOptions, new ImageLoadCallback(this));
			}
		} else {
			imageLoader.displayImage(
					"file://" + ((Uploading) sceneInfo).fileName,
					backgroundView, headerOptions,null);
			Uploading uploading = (Uploading) sceneInfo;
			if (uploading.extraJson != null && uploading.resultJson != null && uploading.resultJson.optInt("template") != 0) {
				weatherTitle.setText(sceneInfo.thumbUrl);
				weatherTime.setText(SceneManager.formatTime(uploading.startTime));
				weatherTemp.setText(new StringBuilder(String.valueOf(uploading.extraJson.optString("temp"))).append("°").toString());
				try {
					int weatherId = WeatherModule.GetFinalWeathResId(
							uploading.extraJson.optString("nowweather"),
							uploading.extraJson.optInt("nowimg"),
							uploading.extraJson.optBoolean("night"));
					weatherIcon.setImageResource(weatherId);
				} catch (Exception e) {
					e.printStackTrace();
					weatherIcon.setImageResource(R.drawable.schedule_detail_weather_2);
				}
				weatherTitle.setVisibility(View.VISIBLE);
				weatherTime.setVisibility(View.VISIBLE);
				weatherTemp.setVisibility(View.VISIBLE);
				weatherIcon.setVisibility(View.VISIBLE);
			} else {
				weatherTitle.setVisibility(View.GONE);
				weatherTime.setVisibility(View.GONE);
				weatherTemp.setVisibility(View.GONE);
				weatherIcon.setVisibility(View.GONE);
			}
			
		}
	}

	/**
	 * 点击评论：他人的评论则回复，自己的评论则删除
	 */
	public void handleCommentClick(int position) {
		// Acts only while commenting is not enabled; the position loses one for the header row
		// before indexing the adapter.
		if (!this.commentView.isCommentEnabled()) {
			position--;
			SceneRecord record = sceneAdapter.getSceneAt(position);
			// Records with a sceneId of 0 or less are ignored; a record whose updateTime equals
			// the login uid goes to delete confirmation, any other becomes the reply target.
			if ((record != null) && (record.sceneId > 0L))
				if (record.updateTime != LoginManager.getInstance(
						context).getUid()) {
					if (commentView.getRootView().getVisibility() == View.VISIBLE) {
						commentView.setReplyTarget(
								record.sceneId, record.title);
						// Reply only sets a target when the comment box is visible; the pending
						// selection adds the header row back to scroll to the tapped comment.
						listView.setPendingSelection(position + 1);
					}
				} else {
					confirmDelete(record);
				}
		}
	}

	/**
	 * 加载下一页喜欢的人完成
	 */
	@Override
	public void onNextLoaded(int errorCode, ArrayList likers) {
		// Appends the next likers page; an empty page ends likers paging and, in that tab, shows
		// the no-more footer.
		if (listView != null && summaryAdapter != null) {
			if (tabMode == 1)
				listView.removeFooterView(loadingFooter);
			loadingNext = false;
			if (errorCode == 0) {
				CalendarAnalytics.onEvent(context, 180101);
				if (likers.size() > 0) {
					hasMoreComments = true;
					summaryAdapter.appendItems(likers);
					if (tabMode == 1) {
						summaryAdapter.notifyDataSetChanged();
					}
				} else {
					hasMoreComments = false;
					if (tabMode == 1) {
						updateEmptyFooter();
					}
				}
			}
		}
	}

	/**
	 * sceneDetail.type holds the like count shown here; likeScene adds one and a failed report
	 * subtracts it.
	 */
	void updateLikeCount() {
		String text = String.format(
				context.getString(R.string.scene_detail_like_count),
				sceneDetail.type);
		likeTab.setText(text);
	}

	/**
	 * 截取顶部视图
	 */
	public Bitmap captureHeader() {
		// Draws the header at its current size into a new RGB_565 bitmap; before layout the size
		// is 0 and Bitmap.createBitmap throws IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(headerLayout.getWidth(),
				headerLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		headerLayout.draw(canvas);
		return bitmap;
	}

	void startLoadingDetail() {
		// Marks the comments load as running and shows the footer before the request, matching the
		// flag checks in onScroll and onClick.
		loadingPrevious = true;
		listView.addFooterView(loadingFooter);
		loader.loadDetail();
	}

	/**
	 * 填充用户信息：头像、昵称
	 */
	void applyAuthorInfo() {
		// Copies sceneDetail.endTime into sceneInfo.createTime so later checks such as
		// getCommentHint see the author, then asks the loader for the text that onTextLoaded
		// shows.
		SceneManager.loadImage(imageLoader, avatarView, sceneDetail.endTime);
		nickView.setText(String.format(context.getString(R.string.scene_feed_nick), sceneDetail.endTime));
		sceneInfo.createTime = sceneDetail.endTime;
		loader.fetchText();
	}

	void showLoveTip() {
		ScenePrefs prefs = ScenePrefs.getInstance(context);
		// The pref is stored as a string and read with parseBoolean; once the stub is inflated it
		// is no longer a ViewStub, so the tip is never inflated twice.
		if (!Boolean.parseBoolean((prefs.getString("KEY_SHOWED_LOVE", "false")))
				&& rootView.findViewById(R.id.stub_scene_detail_love_stub) instanceof ViewStub) {
			((ViewStub) rootView.findViewById(R.id.stub_scene_detail_love_stub)).inflate().setOnClickListener(new LoveTipClickListener(this));
		}
	}

	void showTopic() {
		// A topic is shown wrapped in hash marks, e.g. title Travel gives "#Travel#"; without a
		// topic the row is hidden.
		if (sceneDetail.topic != null) {
			topicView.setVisibility(View.VISIBLE);
			((TextView) topicView.findViewById(R.id.scene_detail_topic_text)).setText("#" + sceneDetail.topic.title + "#");
		} else {
			topicView.setVisibility(View.GONE);
		}
	}

	/**
	 * 强制隐藏键盘
	 */
	public void hideKeyboard() {
		// Errors are swallowed, including the case where the activity has no focused view and
		// getCurrentFocus returns null.
		try {
			if (context instanceof Activity) {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void refresh() {
		// do nothing
	}

	/**
	 * Rebinding with the saved scene, owner and header height resets every flag and adapter and
	 * reloads the scene.
	 */
	@Override
	public void hide() {
		// 恢复信息详情页头部信息
		bindScene(sceneInfo, ownerId, headerHeight);
	}

	/**
	 * 按比例计算头部高度后绑定日程
	 * 
	 * @param sceneInfo
	 * @param ownerId
	 * @param aspectRatio
	 * @param height
	 */
	public void bindScene(SceneInfo sceneInfo, long ownerId, float aspectRatio, int height) {
		// The height is scaled and truncated: 1080 with ratio 0.75 gives 810.
		bindScene(sceneInfo, ownerId, (int) (height * aspectRatio));
	}
	
	/**
	 * Resets the panel for a new scene: all flags, both adapters and the comments tab are reset
	 * before any load starts.
	 */
	public void bindScene(SceneInfo sceneInfo, long ownerId, int height) {
		this.sceneInfo = sceneInfo;
		// 视情况决定是否开启滚动监听
		listView.setOnScrollListener(null);
		sceneAdapter = new SceneListAdapter(context, listOptions);
		summaryAdapter = new SceneThumbAdapter(context);
		listView.setAdapter(sceneAdapter);
		tabMode = 0;
		detailLoaded = false;
		commentsLoaded = false;
		hasMoreScenes = true;
		hasMoreComments = true;
		loadingPrevious = false;
		loadingNext = false;
		listView.removeFooterView(loadingFooter);
		rootView.findViewById(R.id.tab_schedule_separator).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tab_like_separator).setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.sticky_schedule_separator).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.sticky_like_separator).setVisibility(View.INVISIBLE);
		ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
		titleParams.height = titleHeight;
		titleView.setLayoutParams(titleParams);
		titleView.setText(sceneInfo.title);
		this.ownerId = ownerId;
		// The same height goes to the header layout and the background image so the photo fills
		// the header exactly.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
		headerHeight = height;
		params.height = height;
		headerLayout.setLayoutParams(params);
		ImageView image = (ImageView) rootView.findViewById(R.id.scene_detail_background_image_view);
		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
		imageParams.height = params.height;
		image.setLayoutParams(imageParams);
		sceneDetail = new SceneDetail();
		// The previous loader is cancelled before a new one is built for the new scene and detail
		// object.
		if (loader != null) {
			loader.cancel();
		}
		loader = new SceneDetailLoader(context, sceneInfo, sceneDetail, this);
		if (sceneInfo.visibility == SceneInfo.STATE_ACTIVE) {
			// A thumbnail already in the memory cache, built at width 200 from
			// sceneInfo.description, is shown right away until bindDetail loads the full photo.
			List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(SceneHttpApi.getInstance(context).buildPhotoUrl(sceneInfo.description, 200),
					imageLoader.getMemoryCache());
			Bitmap b = null;
			if (bitmaps != null && bitmaps.size() > 0) {
				b = bitmaps.get(0);
				backgroundView.setImageBitmap(b);
			} else {
				backgroundView.setImageBitmap(null);
			}
			backgroundView.setTag(sceneInfo.sceneId);
			titleView.setText(sceneInfo.title);
			descView.setText(sceneInfo.thumbUrl);
			// updateTime is multiplied by 1000 before formatting, the same scaling used for
			// startTime in onStatusLoaded.
			timeView.setText(SceneManager.formatTime(sceneInfo.updateTime * 1000L));
			praiseCountView.setText(String.valueOf(0));
			likeTab.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams buttonParams = likeButton.getLayoutParams();
			buttonParams.height = likeButtonHeight;
			likeButton.setLayoutParams(buttonParams);
			buttonParams = shareButton.getLayoutParams();
			buttonParams.height = shareButtonHeight;
			shareButton.setLayoutParams(buttonParams);
			// Avatar and nick stay disabled until onStatusLoaded enables them.
			avatarView.setEnabled(false);
			avatarView.setImageResource(R.drawable.default_av);
			weatherView.setVisibility(View.GONE);
			nickView.setEnabled(false);
			loadingImage.setVisibility(View.VISIBLE);
			showLoading(true);
			listView.removeFooterView(emptyFooter);
			if (commentView != null && commentView.getRootView() != null) {
				commentView.getRootView().setVisibility(View.GONE);
			}
			loader.loadStatus();
		} else {
			bindUploadingScene();
		}
		// A positive createTime means the author is already known, so the avatar and nick are
		// filled now instead of after the status load.
		if (sceneInfo.createTime > 0) {
			bindAuthorInfo();
			loader.fetchText();
		}
	}

	/**
	 * 既有日程增加评论信息，以刷新数据
	 * 
	 * @param comment
	 */
	@Override
	public void onCommentSubmitted(SceneRecord comment) {
		// A submitted comment raises totalCount, is added to the adapter and shows the tab; the
		// pending selection of 1 targets the first data row below the header.
		totalCount += 1;
		sceneAdapter.addItem(comment);
		sceneTab.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.scene_detail_share_tab).setVisibility(View.VISIBLE);
		sceneTab.setText(String.format(
				context.getString(R.string.scene_detail_schedule_count),
				totalCount));
		listView.setPendingSelection(1);
		hideKeyboard();
	}

	/**
	 * 更新昵称
	 * 
	 * @param nick
	 */
	@Override
	public void onTextLoaded(String nick) {
		// A null nick keeps the placeholder from the nick format.
		if (nick != null) {
			nickView.setText(nick);
		}
	}

	@Override
	public void onClick(View v) {
		// Tabs are mapped by id: scene_detail_like_tab and sticky_comment_tab switch to likers,
		// scene_detail_schedule_tab and sticky_like_tab switch to comments.
		switch (v.getId()) {
		case R.id.scene_detail_background_image_view:
			onLikeClick(v);
			break;
		case R.id.scene_user_header:
		case R.id.scene_detail_user_nick:
			// When the scene's endTime equals ownerId, the Activity is finished instead of opening
			// another user scene page.
			if (sceneDetail.endTime == ownerId && context instanceof Activity) {
				((Activity) context).finish();
			} else {
				UserSceneActivity.openUserScene(context, sceneDetail.endTime,
						nickView.getText().toString(), null);
			}
			break;
		case R.id.scene_detail_share:
			ShareHelper.getInstance(context).shareViewWithFormat(headerLayout, nickView.getText().toString());
			break;
		case R.id.scene_detail_like_tab:
		case R.id.sticky_comment_tab:
			if (tabMode != 1) {
				TextView commentHint = (TextView) headerView.findViewById(R.id.scene_detail_commnet_hint);
				commentHint.setVisibility(View.GONE);
				tabMode = 1;
				updateEmptyFooter();
				updateFooter();
				rootView.findViewById(R.id.tab_schedule_separator).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.tab_like_separator).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.sticky_schedule_separator).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.sticky_like_separator).setVisibility(View.VISIBLE);
				listView.setAdapter(summaryAdapter);
				// A likers load starts only if none has returned and none is running; otherwise
				// the saved scroll position is restored.
				if (!commentsLoaded && !loadingNext) {
					listView.addFooterView(loadingFooter);
					loader.loadList();
					loadingNext = true;
				} else {
					restoreScrollPosition();
				}
			}
			break;
		case R.id.scene_detail_schedule_tab:
		case R.id.sticky_like_tab:
			if (tabMode != 0) {
				if (showLikeCount) {
					((TextView) headerView.findViewById(R.id.scene_detail_commnet_hint)).setVisibility(View.VISIBLE);
				} else {
					((TextView) headerView.findViewById(R.id.scene_detail_commnet_hint)).setVisibility(View.GONE);
				}
				tabMode = 0;
				updateEmptyFooter();
				updateFooter();
				rootView.findViewById(R.id.tab_schedule_separator).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.tab_like_separator).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.sticky_schedule_separator).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.sticky_like_separator).setVisibility(View.INVISIBLE);
				listView.setAdapter(sceneAdapter);
				// The comments reload starts only when a first photo exists, matching what
				// onStatusLoaded requires.
				if (!detailLoaded && !loadingPrevious) {
					if ((sceneDetail.photos != null) && (sceneDetail.photos.length > 0)
							&& (sceneDetail.photos[0] != null)) {
						startLoadingDetail();
					}
				} else {
					restoreScrollPosition();
				}
			}
			break;
		case R.id.scene_detail_like:
			likeScene(v);
			break;
		case R.id.scene_detail_topic:
			if (sceneDetail.topic != null) {
				Intent intent = new Intent(context, SceneTopicActivity.class);
				intent.putExtra("topic", sceneDetail.topic);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**************** selection listener *****************************/

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// In the comments tab a missing account id starts a login with a progress message and a
		// retry toast instead of handling the tap.
		if (this.tabMode == 0) {
			LoginManager manager = LoginManager.getInstance(context);
			if (manager.getUapUid() <= 0L) {
				manager.showProgress(context, "正在加载，请稍候...");
				manager.loginNoGuest(context, new LoginRefreshListener(this, manager));
				Toast.makeText(context, R.string.scene_login_retry, Toast.LENGTH_LONG).show();
			} else {
				handleCommentClick(position);
			}
		} else {
			// In the likers tab the header row is subtracted and the tapped user's scene page
			// opens.
			SceneSummary scene = this.summaryAdapter.getSceneAt(position - 1);
			UserSceneActivity.openUserScene(context, scene.updateTime, scene.title, scene.description);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Row 0 is the header and is not consumed; any other row returns true even when no menu is
		// shown, such as in the likers tab.
		if (this.tabMode == 0) {
			if (position == 0) {
				return false;
			}
			SceneRecord item = sceneAdapter.getSceneAt(position - 1);
			if (item == null) {
				return false;
			}
			if (item.sceneId > 0L) {
				showItemMenu(item);
			}
		}
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The header's bottom edge is recorded on each scroll so restoreScrollPosition can return
		// to it after a tab switch.
		scrollOffset = headerView.getBottom();
		// The end is reached when the last visible row is the last row, header and footers
		// included. Example: 23 rows with first 15 and 8 visible gives 23, so a page is requested.
		if (firstVisibleItem + visibleItemCount == view.getCount()) {
			if (tabMode == 0) {
				if (hasMoreScenes && !loadingPrevious) {
					loadPreviousPage();
				}
			} else {
				if (hasMoreComments
						&& !loadingNext
						&& summaryAdapter != null
						&& summaryAdapter
								.getSceneAt(summaryAdapter.getCount() - 1) != null) {
					loadNextPage();
				}
			}
		}
		// The sticky bar appears once the header's bottom edge moves above the anchor's height,
		// and it copies the current tab texts.
		if (headerView.getBottom() < anchorView.getHeight()) {
			bottomBar.setVisibility(View.VISIBLE);
			stickyLikeTab.setText(sceneTab.getText());
			stickyCommentTab.setText(likeTab.getText());
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loading is paused during a fling and resumed when scrolling stops; touch scrolling
		// leaves it unchanged.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			imageLoader.resume();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			imageLoader.pause();
			break;
		default:
			break;
		}
	}
}
