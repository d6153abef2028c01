/*
 * Runs the app-search screen and switches among three panels through setViewState: 0 shows hot
 * keywords, 1 the suggestion list, and 2 the search results. Typing posts a what-0 message to
 * SearchHandler one second later, which fetches suggestions. Each new edit or search removes
 * pending what-0 messages, so only the latest text is looked up. A search clears the result panel
 * and fills it with a fresh SearchResultAdapter view. Listener and callback classes reach into the
 * package-private fields here, so onCreate must bind those fields before any of them fires.
 */
package com.telmemex.assistant.mobile.market.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;
import com.telmemex.assistant.mobile.market.install.DensityUtil;
import com.telmemex.assistant.mobile.market.install.DownloadTaskStore;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

import java.util.Iterator;
import java.util.List;

public class SearchActivity extends NdAnalyticsActivity {
	
	/**
	 * Checked after the hot words are laid out; while it is false, showing them also switches to
	 * view state 0.
	 */
	public boolean hotLoaded = false;
	
	View.OnClickListener clickListener = new SearchClickListener(this);
	
	Context context;
	MyAutoCompleteTextView searchInput;
	private LinearLayout resultLayout;
	private ScrollView hotScroll;
	private LinearLayout hotLayout;
	
	TextView searchButton;
	ImageView cleanButton;
	ListView matchListView;
	
	private int viewState = 0;
	
	/**
	 * Suggestions for the current text, replaced by MatchKeywordsCallback and indexed by position
	 * on item click.
	 */
	List matchKeywords = null;
	List hotKeywords = null;
	
	/**
	 * Message what 0 fetches suggestions for the text in obj, and what 1 shows the soft keyboard.
	 */
	Handler handler = new SearchHandler(this);
	
	KeywordAdapter keywordAdapter;
	
	private List keywordList = null;
	
	private LinearLayout createRowLayout(LinearLayout.LayoutParams layoutParams) {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		return linearLayout;
	}

	private TextView createKeywordView(String keyword) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = DensityUtil.dpToPx(7.0F);
		int padding = DensityUtil.dpToPx(10.0F);
		layoutParams.leftMargin = margin;
		layoutParams.rightMargin = margin;
		layoutParams.topMargin = margin;
		layoutParams.bottomMargin = margin;
		TextView textView = new TextView(this);
		textView.setText(keyword);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// The horizontal padding is 10dp and the vertical 7dp; showHotWords counts both sides of
		// this padding, plus the 7dp margins, when measuring each chip.
		textView.setPadding(padding, margin, padding, margin);
		textView.setFocusableInTouchMode(false);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.color.purple);
		textView.setTextSize(16);
		textView.setTextColor(Color.WHITE);
		return textView;
	}
	
	final void loadMatches(String input) {
		SearchUtils.loadSuggestions(context, input, new MatchKeywordsCallback(this));
	}
	
	private View createResultView(String keyword) {
		View view = View.inflate(context, R.layout.market_search_result_app,
				null);
		PullToRefreshListView listView = (PullToRefreshListView) view.findViewById(R.id.market_scroll_tab_1);
		listView.setPullEnabled(false);
		// The adapter builds its search URL from the keyword, and load() starts filling the list,
		// which has pull-to-refresh turned off.
		new SearchResultAdapter(this, listView, keyword, view).load();
		listView.requestFocus();
		return view;
	}

	private void bindViews() {
		resultLayout = (LinearLayout) findViewById(R.id.market_result_layout);
		hotLayout = (LinearLayout) findViewById(R.id.market_hot_layout);
		matchListView = (ListView) findViewById(R.id.market_match_listview);
		hotScroll = (ScrollView) findViewById(R.id.market_hot_scrolllayout);
	}
	
	private void loadHotWords() {
		SearchUtils.loadHotWords(context, SearchUtils.buildHotWordsUrl(1), new HotWordsCallback(this));
	}

	// Lays the hot keywords out in rows that wrap at the screen width.
	final void showHotWords() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout currentLayout = null;
		float totalLength = 0.0F;
		// Extra width per chip: 10dp of padding and 7dp of margin on each side.
		int padding = DensityUtil.dpToPx(10.0F) * 2 + DensityUtil.dpToPx(7.0F) * 2;
		Iterator iterator = hotKeywords.iterator();
		while (iterator.hasNext()) {
			String keyword = (String) iterator.next();
			TextView keywordView = createKeywordView(keyword);
			float keywordWidth = padding
					+ keywordView.getPaint().measureText(keyword);
			totalLength += keywordWidth;
			// A new row starts for the first chip, or once the running width passes the screen
			// width. For example, with a 720 px screen and 168 px chips the total runs 168, 336,
			// 504, 672, then 840 opens a second row, whose total restarts at 168.
			if (currentLayout == null || totalLength > width) {
				currentLayout = createRowLayout(layoutParams);
				hotLayout.addView(currentLayout);
				totalLength = keywordWidth;
			}
			currentLayout.addView(keywordView);
			keywordView.setOnClickListener(
					new KeywordClickListener(this, keywordView));
		}
		if (!hotLoaded)
			setViewState(0);
	}
	
	private void postFocusInput() {
		// Focus is requested once the current message finishes, and message what 1 shows the
		// keyboard 500 ms later.
		handler.post(new FocusInputRunnable(this));
		handler.sendEmptyMessageDelayed(1, 500L);
	}

	private void initViews() {
		findViewById(R.id.market_backlayout).setBackgroundDrawable(null);
		cleanButton = (ImageView) findViewById(R.id.market_clean);
		searchInput = (MyAutoCompleteTextView) findViewById(R.id.market_auto_search);
		searchButton = (TextView) findViewById(R.id.market_search);
		ActivityTitleHelper.setTitle(this, R.string.market_search_str);
		ActivityTitleHelper.initTitleBar((Activity) this);
		searchInput.setThreshold(1);
		searchInput.setDropDownAnchor(3);
		searchInput.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		cleanButton.setOnClickListener(clickListener);
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
	}
	
	final void scheduleSearch() {
		// Only a focused, non-empty box schedules a lookup. The message carries the text as it is
		// now and runs after 1000 ms unless it is removed first.
		if (searchInput.hasFocus() && searchInput.length() > 0) {
			Message message = new Message();
			message.obj = searchInput.getText().toString();
			message.what = 0;
			handler.sendMessageDelayed(message, 1000L);
		}
	}
	
	private boolean handleBack() {
		// Back returns from results or suggestions to the hot-word panel first, and finishes the
		// activity only from state 0.
		if (getViewState() != 0)
			setViewState(0);
		else
			finish();
		return true;
	}

	/**
	 * Values other than 0, 1 and 2 are stored but leave every panel's visibility as it was.
	 */
	public void setViewState(int state) {
		viewState = state;
		switch (viewState) {
		case 0:
			matchListView.setVisibility(View.GONE);
			hotScroll.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			break;
		case 1:
			matchListView.setVisibility(View.VISIBLE);
			hotScroll.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			break;
		case 2:
			matchListView.setVisibility(View.GONE);
			hotScroll.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void searchKeyword(String keyword) {
		searchWithWarning(keyword, 1, true);
	}

	public void searchWithKeyword(String keyword, int index) {
		if (keyword == null || keyword.trim().equals("")) {
			ToastUtil2.show(context, R.string.market_search_null_keyword);
		} else {
			searchInput.setText(keyword);
			// The caret goes to the end of the text, capped at position 15; e.g. a 20-character
			// keyword leaves it after the 15th character.
			if (keyword.length() > 15)
				searchInput.setSelection(15);
			else
				searchInput.setSelection(keyword.length());
			// setText above may have scheduled a suggestion lookup through the text watcher, and
			// this cancels it before the search.
			handler.removeMessages(0);
			searchKeyword(keyword);
		}
	}
	
	public void searchWithWarning(String keyword, int index, boolean warning) {
		// Blank or whitespace-only keywords search nothing; the toast appears only when warning is
		// true.
		if (keyword == null || keyword.trim().equals("")) {
			if (warning)
				ToastUtil2.show(context, R.string.market_search_null_keyword);
		} else {
			doSearch(keyword, "", "", index);
		}
	}
	
	public void doSearch(String keyword, String name, String tag, int index) {
		if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(name) && TextUtils.isEmpty(tag)) {
			ToastUtil2.show(context, R.string.market_search_null_keyword);
		} else {
			// Earlier results are removed and pending suggestion lookups cancelled before the new
			// result view is added and shown in state 2.
			resultLayout.removeAllViews();
			handler.removeMessages(0);
			DownloadTaskStore.attach(this, searchButton);
			View resultView = createResultView(keyword);
			resultView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			resultLayout.addView(resultView);
			setViewState(2);
		}
	}
	
	public int getViewState() {
		return viewState;
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// context is set before anything that reads it, such as SearchHandler and the loaders.
		context = this;
		setContentView(R.layout.market_search);
		// initViews must come before postFocusInput, and bindViews before loadHotWords, because
		// the posted work and the hot-word callback use the views these methods find.
		initViews();
		bindViews();
		postFocusInput();
		loadHotWords();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int key, KeyEvent keyEvent) {
		// Key code 4 is the back key.
		if (key == 4)
			return handleBack();
		return super.onKeyDown(key, keyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
