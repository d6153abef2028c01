/*
 * Comment input bar for a scene: a text field with keyboard and emoji/sticker panels, reply state,
 * a login prompt and a send button. onActivityCreated calls initViews, which wires every listener
 * to this fragment. inputMode records whether the user wants the keyboard or the emoji panel, and
 * setKeyboardVisible, driven by onLayoutChanged, consults it when the keyboard shows or hides.
 * sendComment builds a SceneRecord, hands it to the listener and submits it with
 * SceneCommentFragmentSubmitTask, then clears the input and the reply state. The reply target id
 * is kept across instance recreation.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.BaseSceneActivity;
import com.ralrazo.scenelib.cache.EmojiManager;
import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.customeview.KeyboardAwareListener;
import com.ralrazo.scenelib.model.SceneRecord;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.communication.http.HttpToolKit;

import java.io.IOException;
import java.io.InputStream;

public class SceneCommentFragment extends Fragment implements ViewPager.OnPageChangeListener, TextWatcher,
		View.OnClickListener, KeyboardAwareListener {
	// 包含整个评论区的范围
	View rootView;
	// 表情/键盘切换按钮
	ImageButton emojiToggle;
	// 输入框
	EditText inputField;
	// 表情分页
	ViewPager emojiPager;
	// 表情标签
	private View emojiTab;
	// 贴纸标签
	private View stickerTab;
	// 贴纸界面
	private View stickerView;
	// 静态表情界面
	GridView emojiGrid;
	// 表情面板
	View emojiPanel;
	// 发射
	private Button sendButton;
	// 表情滑动指示器
	private View[] pageIndicators;
	// 登录提示语
	View loginHint;
	// 快速登录
	private Button loginButton;

	// 回复提示
	View replyHint;

	// 表情按钮
	private View emojiButton;

	// 键盘图标
	private StateListDrawable keyboardIcon;

	// 表情图片
	StateListDrawable emojiIcon;

	// 屏幕高度
	private int screenHeight;

	// 是否跟随键盘
	private boolean followKeyboard = false;

	// 是否是子页面
	boolean compact = false;

	// 用户管理
	LoginManager userManager;

	// 回复的ID
	private long replyCommentId;

	// 被回复人的名字
	private String replyUserName;

	// 场景id
	private String sceneId;

	// 场景来源
	private String sceneSource;

	// 回调
	private CommentSentListener commentListener;

	CloseListener commentAdapter;

	// 键盘收起时的回调
	private RetryListener hideListener;

	/**
	 * 输入模式
	 */
	InputMode inputMode = InputMode.keyboard;

	private AdapterView.OnItemClickListener emojiClickListener = new SuggestionClickListener(
			this);

	// 输入监听
	private View.OnTouchListener inputTouchListener = new CommentTouchListener(
			this);

	// 屏幕宽度
	int screenWidth;

	/**
	 * The host activity, set in onActivityCreated; it is null before that.
	 */
	Context context;

	/**
	 * 从asset中读取表情图片并按屏幕宽度缩放
	 * 
	 * @param emojiName
	 * @return
	 */
	Drawable createEmojiDrawable(String emojiName) {
		BitmapDrawable result = null;
		// The icon side is about a seventh of the screen width minus a twentieth. For example,
		// width 1080 gives 154 - 54 = 100 pixels.
		int side = screenWidth / 7 - screenWidth / 20;
		try {
			// Images are read from assets as emoji/emoji_<name>.png. If the file is missing, the
			// IOException is printed and null is returned, so callers must accept null.
			InputStream inputStream = context.getAssets().open(
					"emoji/emoji_" + emojiName + ".png");
			BitmapDrawable drawable = (BitmapDrawable) Drawable
					.createFromStream(inputStream, null);
			Bitmap src = drawable.getBitmap();
			// The source is scaled to a square of that side, whatever its aspect ratio.
			Bitmap dest = Bitmap.createScaledBitmap(src, side, side, true);
			result = new BitmapDrawable(getResources(), dest);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {

		// rootView must already be set; onActivityCreated assigns it from getView before calling
		// this.
		emojiToggle = (ImageButton) rootView.findViewById(R.id.emojiToggle);
		inputField = (EditText) rootView.findViewById(R.id.inputField);
		emojiPager = (ViewPager) rootView.findViewById(R.id.emojiPager);
		emojiTab = rootView.findViewById(R.id.tab_emoji);
		emojiTab.setSelected(true);
		stickerTab = rootView.findViewById(R.id.tab_sticker);
		stickerView = rootView.findViewById(R.id.stickerView);
		emojiPanel = rootView.findViewById(R.id.emojiPanel);
		emojiGrid = (GridView) rootView.findViewById(R.id.emojiGrid);

		sendButton = (Button) rootView.findViewById(R.id.sendButton);
		// Exactly four indicators; onPageSelected loops over the same four.
		pageIndicators = new View[4];
		pageIndicators[0] = rootView.findViewById(R.id.page_indicate0);
		pageIndicators[1] = rootView.findViewById(R.id.page_indicate1);
		pageIndicators[2] = rootView.findViewById(R.id.page_indicate2);
		pageIndicators[3] = rootView.findViewById(R.id.page_indicate3);

		loginHint = rootView.findViewById(R.id.login_hint);
		loginButton = (Button) rootView.findViewById(R.id.btn_quick_login);

		replyHint = rootView.findViewById(R.id.reply_hint);
		emojiButton = rootView.findViewById(R.id.emojiButton);
		emojiButton.setOnClickListener(this);

		commentEntry = rootView.findViewById(R.id.commentEntry);

		// Default select
		pageIndicators[0].setSelected(true);
		// Stays disabled until afterTextChanged sees text and a scene id.
		sendButton.setEnabled(false);

		sendButton.setOnClickListener(this);
		emojiGrid.setAdapter(new EmojiAdapter(this));

		// 点击事件
		emojiToggle.setOnClickListener(this);
		// The drawable for the keyboard state is built from the emoji image and the one for the
		// emoji state from the keyboard image, so the toggle shows the mode it will switch to.
		Drawable keyboardDrawable = getResources().getDrawable(
				R.drawable.scene_icon_emoji);
		keyboardIcon = ShortcutHelper.createPressedSelector(getActivity(),
				keyboardDrawable);
		Drawable emojiDrawable = getResources().getDrawable(
				R.drawable.scene_icon_keyboard);
		emojiIcon = ShortcutHelper.createPressedSelector(getActivity(),
				emojiDrawable);
		emojiToggle.setImageDrawable(keyboardIcon);

		// 输入监听
		inputField.setOnTouchListener(inputTouchListener);

		emojiTab.setOnClickListener(this);
		stickerTab.setOnClickListener(this);

		inputField.addTextChangedListener(this);
		loginButton.setOnClickListener(this);
		emojiGrid.setOnItemClickListener(emojiClickListener);
		emojiPager.setAdapter(new CommentEmojiPagerAdapter(this));
		emojiPager.setOnPageChangeListener(this);
		// Screen size is read last; createEmojiDrawable uses screenWidth when the adapters build
		// their icons.
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 发送评论
	 */
	final void sendComment() {
		// Offline, only a toast is shown and the typed text is kept.
		if (!HttpToolKit.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.please_connect_network,
					Toast.LENGTH_LONG).show();
		} else {
			CalendarAnalytics.onEvent(context,
					180507);
			// The analytics event fires before the empty check, so it is counted even when nothing
			// is sent.
			String msg = EmojiManager.toEmojiString(inputField.getText());
			if (!TextUtils.isEmpty(msg)) {
				// A positive reply id adds "@name " before the text; 0 or -1 sends a plain
				// comment.
				if (replyCommentId > 0) {
					msg = "@" + replyUserName + " " + msg;
				}
				SceneRecord comment = new SceneRecord();
				// The record is filled as assigned here: scene id -1, the uid in updateTime, the
				// nickname in title (or a guest label plus uid when empty), the send time in
				// milliseconds in commentCount and the message in author.
				comment.sceneId = -1L;
				comment.updateTime = LoginManager.getInstance(context)
						.getUid();
				comment.title = LoginManager.getInstance(context)
						.getNickName();

				if (TextUtils.isEmpty(comment.title)) {
					comment.title = "游客" + comment.updateTime;
				}
				comment.commentCount = System.currentTimeMillis();
				comment.author = msg;
				if (commentListener != null) {
					commentListener.onCommentSent(comment);
				}
				hideEmojiPanel();
				if (compact) {
					replyHint.setVisibility(View.VISIBLE);
				}
				// 默认仍然是键盘输入
				inputMode = InputMode.keyboard;
				// 输入框恢复为单行
				inputField.setLines(1);
				// The submit task takes replyCommentId before it is reset to -1 below, so this
				// order must stay.
				new SceneCommentFragmentSubmitTask(this, comment, sceneSource,
						sceneId, replyCommentId).execute();
				inputField.setText("");
				inputField.setHint("");
				replyCommentId = -1L;
				// followKeyboard is only read in this class, so this delayed hide runs only if it
				// is set to true.
				if (followKeyboard) {
					rootView.postDelayed(new HideCommentRunnable(this), 200L);
				}
			}
		}
	}

	/**
	 * 切换到键盘
	 */
	private void switchToKeyboard() {
		emojiPanel.setVisibility(View.GONE);
		emojiToggle.setImageDrawable(keyboardIcon);
		emojiToggle.setScaleType(ImageView.ScaleType.FIT_XY);
		// The host must be a BaseSceneActivity, or this cast throws.
		inputField.requestFocus();
		((BaseSceneActivity) getActivity()).showSoftInput2(inputField);
		inputMode = InputMode.keyboard;
	}

	/**
	 * 切换到Emoji
	 */
	private void switchToEmoji() {
		// The mode is set before the keyboard hides, so the resulting layout change takes the
		// emoji branch of setKeyboardVisible and keeps the bar and reply. The panel appears 100 ms
		// later.
		inputMode = InputMode.emoji;
		((BaseSceneActivity) getActivity()).hideSoftInput();
		emojiPanel.postDelayed(new ShowImageRunnable(this), 100L);
	}

	/**
	 * 隐藏表情面板
	 */
	public void hideEmojiPanel() {
		emojiPanel.setVisibility(View.GONE);
		emojiToggle.setImageDrawable(keyboardIcon);
		emojiToggle.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * 键盘弹出监听
	 */
	@Override
	public void onLayoutChanged(int width, int height, int oldWidth,
			int oldHeight) {
		// A height drop of more than 50 pixels counts as the keyboard opening. For example, 1800
		// to 1000 is 800, so it shows; any smaller drop or any growth counts as closing.
		if ((oldHeight - height) > 50) {
			// 键盘弹出
			setKeyboardVisible(true);
		} else {
			// 键盘收起
			setKeyboardVisible(false);
		}
	}

	/**
	 * 根据键盘状态调整评论区
	 * 
	 * @param show
	 */
	public void setKeyboardVisible(boolean show) {
		if (show) {
			if (followKeyboard) {
				rootView.setVisibility(View.VISIBLE);
			}
			if (inputMode == InputMode.keyboard) {
				hideEmojiPanel();
			}
			// Two lines while typing; the close path resets the lines after a delay.
			inputField.setLines(2);
			inputField.requestFocus();
		} else {
			// In keyboard mode, closing the keyboard clears the reply only when the input is empty
			// and then notifies hideListener. In emoji mode the bar is kept visible at two lines.
			if (inputMode == InputMode.keyboard) {
				if (followKeyboard) {
					rootView.postDelayed(new KeyboardHideRunnable(this), 200L);
				}

				inputField.postDelayed(new ResetLinesRunnable(this), 100L);

				if (TextUtils.isEmpty(inputField.getText())) {
					resetReply();
				}

				if (hideListener != null) {
					hideListener.onRetry();
				}
			} else {
				if (rootView.getVisibility() == View.GONE) {
					rootView.setVisibility(View.VISIBLE);
				}
				inputField.setLines(2);
			}
		}
	}

	// 评论入口
	View commentEntry;

	/**
	 点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.emojiToggle: {
			// The toggle flips between the two modes based on inputMode, not on what is visible.
			if (inputMode == InputMode.keyboard) {
				switchToEmoji();
			} else {
				// 从表情切换到键盘
				switchToKeyboard();
			}
			break;
		}
		case R.id.emojiButton: {
			switchToEmoji();
			if (compact) {
				replyHint.setVisibility(View.GONE);
			}
			break;
		}
		case R.id.sendButton:
			sendComment();
			break;
		case R.id.tab_sticker:
			stickerTab.setSelected(true);
			emojiTab.setSelected(false);
			stickerView.setVisibility(View.VISIBLE);
			emojiGrid.setVisibility(View.GONE);
			break;
		case R.id.tab_emoji:
			emojiTab.setSelected(true);
			stickerTab.setSelected(false);
			emojiGrid.setVisibility(View.VISIBLE);
			stickerView.setVisibility(View.GONE);
			break;
		case R.id.btn_quick_login:
			// Shows progress, starts login with QuickLoginListener, and shows a not-logged-in
			// toast at once.
			userManager.showProgress(getActivity(),
					"\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...");
			userManager.loginNoGuest(context,
					new QuickLoginListener(this));
			Toast.makeText(context, R.string.scene_not_login_yet, Toast.LENGTH_LONG)
					.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Send is enabled only when there is text and setTopicIds has given a non-empty scene id.
		// Setting the id later does not re-enable it until the text changes again.
		if (s.length() > 0 && !TextUtils.isEmpty(sceneId)) {
			sendButton.setEnabled(true);
		} else {
			sendButton.setEnabled(false);
		}
	}

	public void resetReply() {
		inputField.setHint("");
		// -1 marks no reply target, so the next send has no "@" prefix.
		replyCommentId = -1L;
		replyUserName = null;
	}

	/**
	 * The first argument becomes sceneId and the second sceneSource; both go to the submit task.
	 */
	public void setTopicIds(String pTopicId, String pPostId) {
		sceneId = pTopicId;
		sceneSource = pPostId;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * ViewPager每页的指示
	 */
	@Override
	public void onPageSelected(int position) {
		// Only the indicator at the selected position is highlighted; a position outside 0 to 3
		// clears all four.
		for (int i = 0; i < 4; ++i) {
			if (i == position) {
				pageIndicators[i].setSelected(true);
			} else {
				pageIndicators[i].setSelected(false);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * 创建评论区View
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached to the container; rootView is reassigned from getView in onActivityCreated.
		rootView = inflater.inflate(R.layout.scene_fragment_comment_bar, container, false);
		return rootView;
	}

	/**
	 * Activity创建后初始化
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		rootView = getView();
		userManager = LoginManager.getInstance(context);
		initViews();
		if (savedInstanceState != null) {
			// Only the reply id comes back from saved state.
			replyCommentId = savedInstanceState.getLong("comment_id");
		}

	}

	/**
	 * 保存回复的评论ID
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putLong("comment_id", replyCommentId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Resume时控制UI状态
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Counts as logged in only with a positive uap uid and an account login. In compact mode
		// the reply hint is hidden while the emoji panel is open; logged-out users see only the
		// login hint.
		if (userManager.getUapUid() > 0 && userManager.isAccountLogin()) {
			loginHint.setVisibility(View.GONE);
			if (compact) {
				commentEntry.setVisibility(View.GONE);
				if (emojiPanel.getVisibility() == View.VISIBLE) {
					replyHint.setVisibility(View.GONE);
				} else {
					replyHint.setVisibility(View.VISIBLE);
				}
			} else {
				commentEntry.setVisibility(View.VISIBLE);
				replyHint.setVisibility(View.GONE);
			}
		} else {
			loginHint.setVisibility(View.VISIBLE);
			commentEntry.setVisibility(View.GONE);
			replyHint.setVisibility(View.GONE);
		}

	}
}
