/*
 * Lists the messages of one MsgType in a ListView. The type comes from setArguments or from saved
 * state, and onCreateView inflates a layout for it. onActivityCreated then runs initList before
 * reloadData, because reloadData uses the adapter and footer that initList creates. RefreshMsgTask
 * fills the list, and onScroll starts LoadMoreMsgTask at the bottom while hasMore is true and no
 * load is running. Only the comment type adds a SceneCommentView, which opens to reply to a tapped
 * item.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrazo.scenelib.activity.BaseSceneActivity;
import com.ralrazo.scenelib.adapter.SceneFeedAdapter;
import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.customeview.HackListView;
import com.ralrazo.scenelib.customeview.ResizeLayout;
import com.ralrazo.scenelib.model.SceneDraft;
import com.ralrazo.scenelib.model.SceneRecord;
import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.entity.UserInfo;

import java.util.ArrayList;

/**
 * 公用的消息fragment，用于显示系统消息、评论消息、表态消息
 */
public class SceneMsgFragment extends Fragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		CommentSubmitCallback {
	View rootView;
	ListView listView;
	View footerView;
	SceneFeedAdapter messageAdapter;
	UserInfo userInfo;
	MsgType messageType;
	Activity activity;
	boolean hasMore = true;
	LoginManager accountManager;
	private SceneCommentView commentView;
	View loadMoreFooter;
	private FrameLayout commentContainer;
	boolean loading;

	private void showItem(int position) {
		// Without a uid above 0, a tap starts a login with a progress dialog and a toast instead
		// of opening the reply bar.
		if (accountManager.getUapUid() <= 0) {
			accountManager.showProgress(activity, "正在加载，请稍候...");
			accountManager.loginNoGuest(activity, new MsgLoginListener(this));
			Toast.makeText(activity, R.string.forum_comment_Login,
					Toast.LENGTH_LONG).show();
		} else {
			SceneDraft item = this.messageAdapter.getItemAt(position);
			this.commentView.getRootView().setVisibility(View.VISIBLE);
			// The item's cover serves as the topic id, its thumbnail as the post id, fileSize as
			// the reply user id and title as the reply name.
			commentView.setTopicIds(item.cover,
					item.thumbnail);
			commentView.setReplyTarget(item.fileSize, item.title);

			((HackListView) listView).setPendingSelection(position);
		}
	}

	private void initList() {
		this.rootView = getView();
		this.activity = getActivity();
		this.listView = ((ListView) this.rootView
				.findViewById(R.id.list));
		this.footerView = ShortcutHelper.createLoadingView(activity);
		this.listView.addFooterView(this.footerView);

		this.messageAdapter = new SceneFeedAdapter(this.activity, messageType);
		messageAdapter.setDisplayOptions(((BaseSceneActivity) activity).displayOptions);
		this.listView.setAdapter(this.messageAdapter);
		accountManager = LoginManager.getInstance(this.activity);
		this.userInfo = accountManager.getCurrentUser();
		// 加载评论界面
		if (messageType == MsgType.comment) {
			// Comment messages get a reply bar in comment_layer, hidden until an item is tapped.
			// setKeepOpen(true) makes the bar show with the keyboard and hide after sending, and
			// the ResizeLayout feeds it keyboard changes.
			this.listView.setOnItemClickListener(this);
			this.commentView = new SceneCommentView(this.activity);
			commentContainer = (FrameLayout) rootView
					.findViewById(R.id.comment_layer);
			commentContainer.addView(this.commentView.getRootView());
			commentView.getRootView().setVisibility(View.GONE);
			commentView.setKeepOpen(true);
			this.commentView.setSendListener(this);
			final ResizeLayout view = (ResizeLayout) rootView
					.findViewById(R.id.activity_layout);
			this.commentView.setResizeLayout(view);
		}
	}

	/** 重新初始化table，刷新数据 */
	public void reloadData() {
		// Both footers are removed and footerView is added back, so exactly one loading footer
		// ends the emptied list, whatever state the last load left.
		this.messageAdapter.setItems(new ArrayList<SceneDraft>());
		this.messageAdapter.notifyDataSetChanged();
		this.listView.removeFooterView(footerView);
		this.listView.removeFooterView(loadMoreFooter);
		this.listView.addFooterView(footerView);
		// The user is read again, so a login since the last load is picked up.
		userInfo = LoginManager.getInstance(activity).getCurrentUser();
		new RefreshMsgTask(this).execute();
	}

	/**
	 * Only closes the soft keyboard; the list is not updated with the sent record.
	 */
	@Override
	public void onCommentSubmitted(SceneRecord item) {
		((BaseSceneActivity) getActivity()).hideSoftInput();
	}

	public MsgType getMessageType() {
		return this.messageType;
	}

	public int getItemCount() {
		return this.messageAdapter.getCount();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initList();
		reloadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		// 此处提前将已有的界面从父组件中移除

		if (this.rootView != null) {
			// The view kept from initList may still sit in an old parent; it is detached so it can
			// serve as the fallback below.
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null)
				parent.removeView(this.rootView);
		}
		// When messageType is still unset, the type is read back from the type key that
		// onSaveInstanceState wrote.
		if ((messageType == null) && (savedInstanceState != null)) {
			messageType = MsgType.valueOf(savedInstanceState
					.getString("type"));
		}
		try {
			MsgType type = messageType;
			// The comment type uses fragment_comments and every other type uses fragment_messages;
			// both are inflated without a parent.
			switch (type) {
			case comment:
				rootView = inflater.inflate(R.layout.fragment_comments, null);
				break;
			default:
				rootView = inflater.inflate(R.layout.fragment_messages, null);
				break;
			}

		} catch (InflateException e) {
			e.printStackTrace();
			// If inflation fails, the previously kept view is returned, which is null on a first
			// creation.
			rootView = this.rootView;
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		showItem(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", messageType.name());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last adapter position, footer included, is visible; for example, 20 rows
		// plus a footer give a count of 21 and a last position of 20.
		if ((view.getLastVisiblePosition() == (view.getCount() - 1))
				&& (hasMore) && (!loading)) {
			new LoadMoreMsgTask(this).execute();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// args must carry a valid MsgType name under type, or valueOf throws.
		messageType = MsgType.valueOf(args.getString("type"));
	}
}
