/*
 * List adapter over AccountEntry rows built from AccountStore and PlatformManager. refresh(true)
 * rebuilds the rows, while update only redraws them. getView binds each row through the
 * AccountItemView kept in the view's tag, passing the host's editing flag.
 */
package com.nd.commplatform.login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the account-manage panel: the other accounts kept on this device, then the one
 * signed in now. Each row view's tag is its AccountItemView.
 */
final class AccountListAdapter extends BaseAdapter {
	final DelayedInitTask host;
	private final List<AccountEntry> entries = new ArrayList<AccountEntry>();

	AccountListAdapter(DelayedInitTask host) {
		this.host = host;
		refresh(true);
	}

	/** Reads the accounts again when reload is set, then shows the rows anew. */
	void refresh(boolean reload) {
		if (reload) {
			entries.clear();
			PlatformManager manager = PlatformManager.getInstance();
			// With withCurrent false and a non-null uin, the signed-in name is left out here, so
			// it appears once, as the last row; up to 10 other names come before it.
			for (Object name : AccountStore.getAccountNames(host.getContext(), manager.getUin(),
					false, 10)) {
				entries.add(new AccountEntry((String) name, false));
			}
			if (manager.getUserName() != null) {
				entries.add(new AccountEntry(manager.getUserName(), true));
			}
		}
		notifyDataSetChanged();
	}

	/** Shows the rows as their entries now stand. */
	void update() {
		refresh(false);
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A new view gets its AccountItemView once; recycled views reuse the tagged one and
			// only have their state updated.
			view = LayoutInflater.from(host.getContext()).inflate(LayoutRes.ndAccountListItem, null);
			view.setTag(new AccountItemView(host, view));
		}
		((AccountItemView) view.getTag()).updateState(entries.get(position), host.editing);
		return view;
	}
}
