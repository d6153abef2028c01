/*
 * Handles edit-mode clicks in SoftListAdapter2. The indicator toggles which single row is
 * expanded, and the delete button records the deletion and drops the item; each case ends in a
 * refresh.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralrazo.CommData.AdInfo;

class SoftItemClickListener implements OnClickListener {
	final SoftListAdapter2 adapter;

	SoftItemClickListener(SoftListAdapter2 _adapter) {
		adapter = _adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indicator:
			SoftViewHolder holder = (SoftViewHolder) v.getTag();
			// Only expandedPosition survives the refresh, because getView recomputes every
			// holder's expanded flag from it, so expanding one row collapses any other. The
			// listener is told true on both expand and collapse.
			holder.expanded = !holder.expanded;
			if (holder.expanded)
				adapter.expandedPosition = holder.position;
			else
				adapter.expandedPosition = -1;
			if (adapter.expandListener != null)
				adapter.expandListener.onExpandChanged(true);
			adapter.notifyDataSetChanged();
			break;
		case R.id.del:
			AdInfo soft = (AdInfo) v.getTag();

			adapter.expandedPosition = -1;
			// The deletion is recorded in the user module first, and the item is then removed by
			// equality from the adapter's list.
			adapter.userModule.updateTipsDeletedInfos(soft.adId, true);
			adapter.items.remove(soft);
			adapter.notifyDataSetChanged();
			break;
		}
	}

}
