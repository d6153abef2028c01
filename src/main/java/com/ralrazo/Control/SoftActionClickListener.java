/*
 * Click handler for the normal-mode actions of SoftListAdapter2 rows. It branches on the clicked
 * view's id and reads the AdInfo either from that view's tag or from the SoftViewHolder on the row
 * layout.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.tools.UIElecSupplierWebviewAty;
import com.nd.calendar.communication.http.HttpToolKit;

class SoftActionClickListener implements OnClickListener {
	final SoftListAdapter2 adapter;

	SoftActionClickListener(SoftListAdapter2 _adapter) {
		adapter = _adapter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.soft_relativelayout:
			// The row layout's tag is the holder set in getView. A web page opens only for a
			// non-empty URL of type "0" outside edit mode.
			SoftViewHolder holder = (SoftViewHolder) view.getTag();
			AdInfo soft = holder.item;
			if (!TextUtils.isEmpty(soft.adUrl) && !adapter.editing && soft.adType.equals("0"))
				UIElecSupplierWebviewAty.start(adapter.context, soft.adName, soft.adUrl);
			break;
		case R.id.download:
			AdInfo soft1 = (AdInfo) view.getTag();
			// An ad without a URL does nothing. With a URL, the confirm dialog is shown only when
			// the network is up; otherwise a short toast appears.
			if (!TextUtils.isEmpty(soft1.adUrl)) {
				if (HttpToolKit.isNetworkAvailable(adapter.context)){
					AppUiHelper.showDownloadDialog(soft1.adName, adapter.context, new DownloadConfirmCallback(this,soft1));
				}
				else
					Toast.makeText(adapter.context, R.string.network_no_connection, Toast.LENGTH_SHORT).show();			
			}
			break;
		case R.id.visit:
			AdInfo soft2 = (AdInfo) view.getTag();
			// getView shows this icon for any type other than "1", but only type "0" opens a page
			// here.
			if (!TextUtils.isEmpty(soft2.adUrl) && !adapter.editing && soft2.adType.equals("0"))
				UIElecSupplierWebviewAty.start(adapter.context, soft2.adName, soft2.adUrl);
			break;
		}

	}

}
