/*
 * Builds the bottom comment bar from one layout: a text field, a send button, and an emoji panel
 * with a pager, four page dots and a grid, all wired in initViews. inputMode records whether the
 * keyboard or the emoji panel is active. onClick flips the mode, and onLayoutChanged, fed by a
 * ResizeLayout, reports the keyboard opening and closing through setInputVisible. sendComment
 * turns the text into a local SceneRecord, tells the send listener, starts a submit task and
 * resets the bar. The Context must be a BaseSceneActivity, because the keyboard helpers cast to
 * it.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.BaseSceneActivity;
import com.ralrazo.scenelib.cache.EmojiManager;
import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.customeview.KeyboardAwareListener;
import com.ralrazo.scenelib.customeview.ResizeLayout;
import com.ralrazo.scenelib.model.SceneRecord;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.communication.http.HttpToolKit;

import java.io.IOException;
import java.io.InputStream;

/**
 * 键盘、表情输入的底部输入条
 */
public class SceneCommentView implements ViewPager.OnPageChangeListener, TextWatcher,
		View.OnClickListener, KeyboardAwareListener {
	View rootView;
	Context context;
	EditText inputEditText;
	private long replyToUserId;
	private PanelRefreshListener host;
	ImageButton emojiSwitchButton;
	private View emojiTab;
	ViewPager emojiPager;
	private View commentTab;
	private View[] pageIndicators;
	View emojiPanel;
	private View commentList;
	GridView emojiGrid;
	private Button reloadButton;
	View loginPrompt;
	private Button sendButton;
	private View emojiToggleView;
	View quickCommentButton;
	private ResizeLayout resizeLayout;
	private StateListDrawable keyboardIcon;
	StateListDrawable emojiIcon;
	private android.view.View.OnTouchListener editTouchListener;
	private AdapterView.OnItemClickListener emojiClickListener;
	private String topicId, postId;
	private String replyToName;
	private CommentSubmitCallback sendListener;
	/**
	 * Set through setKeepOpen. When true, the whole bar is made visible as the keyboard opens, and
	 * hide runnables are posted 200 ms after a send, a keyboard close or a reset.
	 */
	private boolean hideOnSend = false;
	/**
	 * screenWidth and screenHeight stay 0 until the last lines of initViews, so any sizing from
	 * them must happen after the constructor returns.
	 */
	int screenWidth;
	private int screenHeight;
	View notifyEntry;
	LoginManager accountManager;
	boolean commentEnabled = false;
	/**
	 * Either keyboard or emoji; it picks the branch setInputVisible takes and what the switch
	 * button does next.
	 */
	InputMode inputMode = InputMode.keyboard;
	PanelHideListener callback;

	public SceneCommentView(Context context) {
		editTouchListener = new CommentInputTouchListener(this);
		emojiClickListener = new EmojiItemClickListener(this);
		this.context = context;
		this.rootView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.scene_comment_view, null, false);
		this.accountManager = LoginManager.getInstance(this.context);

		initViews();
	}

	/**
	 * Loads assets/emoji/emoji_<name>.png and scales it to a square of screenWidth/7 -
	 * screenWidth/20 px; a 1080 px screen gives 154 - 54 = 100 px. Returns null when the asset
	 * cannot be opened.
	 */
	Drawable loadEmojiDrawable(String name) {
		Drawable drawable = null;
		int width = screenWidth / 7 - screenWidth / 20;
		try {
			InputStream is = context.getAssets().open(
					"emoji/emoji_" + name + ".png");
			BitmapDrawable original = (BitmapDrawable) BitmapDrawable
					.createFromStream(is, null);
			Bitmap bm = original.getBitmap();
			Bitmap scaled = Bitmap.createScaledBitmap(bm, width, width, true);
			drawable = new BitmapDrawable(context.getResources(), scaled);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	private void initViews() {
		this.emojiSwitchButton = ((ImageButton) this.rootView
				.findViewById(R.id.topic_emoji));
		this.inputEditText = ((EditText) this.rootView
				.findViewById(R.id.input_text));
		this.emojiPager = ((ViewPager) this.rootView
				.findViewById(R.id.emoji_pager));
		this.emojiTab = this.rootView.findViewById(R.id.tab_emoji);
		emojiTab.setSelected(true);
		this.commentTab = this.rootView.findViewById(R.id.tab_comment);
		this.commentList = this.rootView.findViewById(R.id.comment_list);
		this.emojiPanel = this.rootView.findViewById(R.id.emoji_panel);
		this.emojiGrid = ((GridView) this.rootView
				.findViewById(R.id.emoji_grid));
		this.sendButton = ((Button) this.rootView.findViewById(R.id.send));

		this.pageIndicators = new View[4];
		this.pageIndicators[0] = this.rootView.findViewById(R.id.dot_0);
		this.pageIndicators[1] = this.rootView.findViewById(R.id.dot_1);
		this.pageIndicators[2] = this.rootView.findViewById(R.id.dot_2);
		this.pageIndicators[3] = this.rootView.findViewById(R.id.dot_3);

		this.loginPrompt = this.rootView.findViewById(R.id.login_prompt);
		this.reloadButton = ((Button) this.rootView
				.findViewById(R.id.reload_btn));
		this.quickCommentButton = this.rootView
				.findViewById(R.id.quick_comment_btn);
		this.emojiToggleView = this.rootView.findViewById(R.id.emoji_toggle);
		this.emojiToggleView.setOnClickListener(this);

		this.notifyEntry = this.rootView.findViewById(R.id.notify_comment_reply);

		// The first page dot starts selected, matching the pager's first page.
		this.pageIndicators[0].setSelected(true);
		// Send stays disabled until afterTextChanged sees text and a topic id.
		this.sendButton.setEnabled(false);
		this.sendButton.setOnClickListener(this);

		this.emojiGrid.setAdapter(new EmojiTabAdapter(this));

		Resources resources = this.context.getResources();
		Drawable normalIcon = resources
				.getDrawable(R.drawable.comment_mode_keyboard_icon);
		this.keyboardIcon = ShortcutHelper.createPressedSelector(this.context,
				normalIcon);
		this.emojiIcon = ShortcutHelper.createPressedSelector(this.context,
				resources.getDrawable(R.drawable.comment_menu_emoji_icon));
		this.emojiSwitchButton.setImageDrawable(this.keyboardIcon);

		// 事件监听
		this.emojiSwitchButton.setOnClickListener(this);
		this.inputEditText.setOnTouchListener(this.editTouchListener);
		this.emojiTab.setOnClickListener(this);
		this.commentTab.setOnClickListener(this);
		this.inputEditText.addTextChangedListener(this);
		this.reloadButton.setOnClickListener(this);
		this.emojiGrid.setOnItemClickListener(this.emojiClickListener);
		this.emojiPager.setAdapter(new EmojiPagerAdapter(this));
		this.emojiPager.setOnPageChangeListener(this);

		DisplayMetrics disp = context.getResources().getDisplayMetrics();
		screenHeight = disp.heightPixels;
		screenWidth = disp.widthPixels;
	}

	final void sendComment() {
		// With no network, only a load-failure toast appears and the typed text is kept.
		if (!HttpToolKit.isNetworkAvailable(context))
			Toast.makeText(context, R.string.loading_fail, Toast.LENGTH_LONG)
					.show();
		else {
			CalendarAnalytics.onEvent(context, 180507);
			// The field's text is passed through EmojiManager.toEmojiString; an empty result sends
			// nothing and leaves the bar unchanged.
			String content = EmojiManager.toEmojiString(inputEditText
					.getText());
			if (!TextUtils.isEmpty(content)) {

				if (this.replyToUserId > 0L) {
					content = "@" + replyToName + " " + content;
				}
				// The record is built locally with this field use: sceneId -1, the user id in
				// updateTime, the nickname in title, the send time in commentCount and the text in
				// author. Any code that reads these records must expect that layout.
				SceneRecord record = new SceneRecord();
				record.sceneId = -1L;
				record.updateTime = LoginManager.getInstance(context)
						.getUid();
				record.title = LoginManager.getInstance(context)
						.getNickName();
				// Users without a nickname get 游客 followed by their uid; for example, uid 42 gives
				// 游客42.
				if (TextUtils.isEmpty(record.title)) {
					record.title = "游客"+record.updateTime;					
				}
				record.commentCount = System.currentTimeMillis();
				record.author = content;
				// The listener gets the record before the submit task starts.
				if (this.sendListener != null)
					this.sendListener.onCommentSubmitted(record);
				hideEmojiPanel();
				if (this.commentEnabled) {
					this.quickCommentButton.setVisibility(View.VISIBLE);
				}
				this.inputMode = InputMode.keyboard;
				this.inputEditText.setLines(1);
				// The task receives postId, topicId and the reply id before those are reset below.
				// Clearing the field afterwards cannot change the content, which is already
				// captured in record.author.
				new SceneCommentViewSubmitTask(this, record, this.postId, this.topicId,
						this.replyToUserId).execute();
				this.inputEditText.setText("");
				this.inputEditText.setHint("");
				this.replyToUserId = -1L;

				if (hideOnSend) {
					rootView.postDelayed(new HideCommentViewRunnable(this),
							200L);
				}
			}
		}
	}

	/**
	 * Switches to typing: hides the emoji panel, restores the keyboard icon, focuses the field and
	 * asks the activity to open the soft keyboard.
	 */
	private void showKeyboard() {
		this.emojiPanel.setVisibility(View.GONE);
		this.emojiSwitchButton.setImageDrawable(this.keyboardIcon);
		this.emojiSwitchButton.setScaleType(ImageView.ScaleType.FIT_XY);
		this.inputEditText.requestFocus();
		((BaseSceneActivity) this.context).showSoftInput2(this.inputEditText);
		this.inputMode = InputMode.keyboard;
	}

	/**
	 * The mode is set to emoji first. The layout change from the closing keyboard then reaches the
	 * emoji branch of setInputVisible, not the keyboard branch. The panel itself is shown by a
	 * runnable 100 ms later.
	 */
	private void showEmojiPanel() {
		this.inputMode = InputMode.emoji;
		((BaseSceneActivity) this.context).hideSoftInput();
		this.emojiPanel.postDelayed(new ShowEmojiPanelRunnable(this),
				100L);
	}

	public View getRootView() {
		return this.rootView;
	}

	/**
	 * A height drop of more than 50 px counts as the soft keyboard opening; for example, 1800 to
	 * 1100 is a drop of 700 and passes true. Any other change, including growing back, passes
	 * false.
	 */
	@Override
	public void onLayoutChanged(int width, int height, int oldWidth,
			int oldHeight) {
		// 高度缩小超过50像素时视为软键盘弹出
		if (oldHeight - height > 50) {
			setInputVisible(true);
		} else
			setInputVisible(false);
	}

	/**
	 * Prepares a reply: stores the target, sets the hint 回复<name>:, clears the text and widens the
	 * field to two lines. The soft keyboard is requested only when the emoji panel is not visible.
	 */
	public void setReplyTarget(long userId, String replyName) {
		this.replyToUserId = userId;
		this.replyToName = replyName;
		String hintContent = "回复" + replyName + ":";
		this.inputEditText.setHint(hintContent);
		this.inputEditText.setText("");
		this.inputEditText.setLines(2);
		this.inputEditText.requestFocus();
		if (!isPanelVisible()) {
			((BaseSceneActivity) this.context)
					.showSoftInput2(this.inputEditText);
		}
	}

	public void setResizeLayout(ResizeLayout resizeView) {
		this.resizeLayout = resizeView;
		this.resizeLayout.setSizeChangedListener(this);
	}

	public void setSendListener(CommentSubmitCallback commentListener) {
		this.sendListener = commentListener;
	}

	/**
	 * The topic id gates the send button, but the button state is only re-checked on the next text
	 * change, not here.
	 */
	public void setTopicIds(String pTopicId, String pPostId) {
		this.topicId = pTopicId;
		this.postId = pPostId;
	}

	/**
	 * 根据软键盘状态调整评论输入框
	 */
	public void setInputVisible(boolean isFold) {
		// isFold true means the keyboard opened: the field grows to two lines and, in keyboard
		// mode, the emoji panel is hidden. On close in keyboard mode, the field shrinks through a
		// delayed runnable, an empty field drops the reply target and the host is refreshed. In
		// emoji mode, the bar is kept visible at two lines.
		if (isFold) {
			if (this.hideOnSend) {
				this.rootView.setVisibility(View.VISIBLE);
			}

			if (this.inputMode == InputMode.keyboard) {
				hideEmojiPanel();
			}
			this.inputEditText.setLines(2);
			this.inputEditText.requestFocus();
		} else if (this.inputMode == InputMode.keyboard) {
			if (hideOnSend) {
				this.rootView.postDelayed(new HideCommentTipRunnable(this),
						200L);
			}

			this.inputEditText.postDelayed(
					new ShrinkCommentInputRunnable(this), 100L);
			if (TextUtils.isEmpty(this.inputEditText.getText())) {
				clearReplyTarget();
			}
			if (this.host != null)
				this.host.refresh();
		} else {
			if (this.rootView.getVisibility() == View.GONE) {
				this.rootView.setVisibility(View.VISIBLE);
			}
			this.inputEditText.setLines(2);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Send is enabled only for non-empty text with a topic id set, so clearing the text after
		// a send disables it again.
		if ((editable.length() > 0) && !TextUtils.isEmpty(this.topicId)) {
			this.sendButton.setEnabled(true);
		} else
			this.sendButton.setEnabled(false);
	}

	/**
	 * Logged in means a positive UAP uid and an account login. Then the login prompt hides; with
	 * comments enabled, the quick comment button shows unless the emoji panel is open, and without
	 * comments the notify entry shows instead. When logged out, only the login prompt is visible.
	 */
	public void refreshLoginState() {
		if ((this.accountManager.getUapUid() > 0L)
				&& (this.accountManager.isAccountLogin())) {
			this.loginPrompt.setVisibility(View.GONE);
			if (this.commentEnabled) {
				this.notifyEntry.setVisibility(View.GONE);
				if (this.emojiPanel.getVisibility() == View.VISIBLE) {
					this.quickCommentButton.setVisibility(View.GONE);
				} else {
					this.quickCommentButton.setVisibility(View.VISIBLE);
				}
			} else {
				this.notifyEntry.setVisibility(View.VISIBLE);
				this.quickCommentButton.setVisibility(View.GONE);
			}
		} else {
			this.loginPrompt.setVisibility(View.VISIBLE);
			this.notifyEntry.setVisibility(View.GONE);
			this.quickCommentButton.setVisibility(View.GONE);
		}
	}

	public void setKeepOpen(boolean keepOpen) {
		this.hideOnSend = keepOpen;
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.send:
			sendComment();
			break;
		case R.id.topic_emoji:
			if (this.inputMode == InputMode.keyboard) {
				showEmojiPanel();
			} else
				showKeyboard();
			break;
		// The tabs swap between the emoji grid and the comment list.
		case R.id.tab_emoji:
			this.emojiTab.setSelected(true);
			this.commentTab.setSelected(false);
			this.emojiGrid.setVisibility(View.VISIBLE);
			this.commentList.setVisibility(View.GONE);
			return;
		case R.id.tab_comment:
			this.commentTab.setSelected(true);
			this.emojiTab.setSelected(false);
			this.commentList.setVisibility(View.VISIBLE);
			this.emojiGrid.setVisibility(View.GONE);
			return;
		case R.id.reload_btn:
			// Starts a login without the guest option, and CommentLoginListener receives the
			// result. The toast is shown at once, alongside the progress dialog.
			this.accountManager.showProgress(this.context, "正在加载，请稍候...");
			this.accountManager.loginNoGuest(this.context,
					new CommentLoginListener(this));
			Toast.makeText(this.context, R.string.forum_comment_Login,
					Toast.LENGTH_LONG).show();
			return;
		// Opens the emoji panel and, when comments are enabled, hides the quick comment button.
		case R.id.emoji_toggle:
			showEmojiPanel();
			if (this.commentEnabled) {
				this.quickCommentButton.setVisibility(View.GONE);
			}
			return;
		}
	}

	public void hideEmojiPanel() {
		this.emojiPanel.setVisibility(View.GONE);
		this.emojiSwitchButton.setImageDrawable(this.keyboardIcon);
		emojiSwitchButton.setScaleType(ScaleType.FIT_XY);
	}

	/**
	 * Returns the bar to its idle state: keyboard mode, one line, keyboard icon, the quick comment
	 * button back when comments are enabled, and the delayed hide when hideOnSend is set.
	 */
	public void resetInputMode() {
		hideEmojiPanel();
		this.inputMode = InputMode.keyboard;
		this.inputEditText.setLines(1);
		this.emojiSwitchButton.setImageDrawable(this.keyboardIcon);
		emojiSwitchButton.setScaleType(ScaleType.FIT_XY);
		if (this.commentEnabled) {
			this.quickCommentButton.setVisibility(View.VISIBLE);
		}
		if (this.hideOnSend) {
			this.rootView.postDelayed(new HideCommentHintRunnable(this),
					200L);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// There are exactly four dots: the selected page's dot lights and the rest clear. A
		// position of 4 or more leaves no dot selected.
		for (int i = 0; i < 4; i++) {
			if (i == position) {
				this.pageIndicators[i].setSelected(true);
			} else
				this.pageIndicators[i].setSelected(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

	/**
	 * Forgets the reply target, so the next send goes out without the @ prefix.
	 */
	public void clearReplyTarget() {
		this.inputEditText.setHint("");
		this.replyToUserId = -1L;
		this.replyToName = null;
	}

	public boolean isPanelVisible() {
		return this.emojiPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Marks comments as enabled. For a logged-in user, it also swaps the notify entry for the
	 * quick comment button straight away; otherwise they wait for refreshLoginState.
	 */
	public void enableComment() {
		this.commentEnabled = true;
		if ((this.accountManager.getUapUid() > 0L)
				&& (this.accountManager.isAccountLogin())) {
			this.notifyEntry.setVisibility(View.GONE);
			this.quickCommentButton.setVisibility(View.VISIBLE);
		}
	}

	public boolean isCommentEnabled() {
		return this.commentEnabled;
	}
}
