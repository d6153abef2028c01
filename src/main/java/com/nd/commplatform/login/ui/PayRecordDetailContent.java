/*
 * Shows one pay record's serial, time, app name, product name, count and amount. The record
 * arrives as the "record" entry of the result that ContentManager holds under 1001.
 * PayRecordListContent.showRecordDetail stores that result when a row is clicked. onLoad reads it
 * once and then removes it.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public class PayRecordDetailContent extends NdFrameInnerContent {

	protected TextView serialView;
	protected TextView timeView;
	protected TextView appNameView;
	protected TextView productNameView;
	protected TextView countView;
	protected TextView payView;

	public PayRecordDetailContent(Context context) {
		super(context);
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.pay_record_detail_title);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = false;
		scrollable = true;
	}

	@Override
	protected void onLoad(boolean isVisible, int attachState) {
		if (isVisible) {
			// If the result or its record is missing, the views keep what they showed before. A
			// result without a record is not removed.
			LoginResult data = ContentManager
					.getResult(1001);
			if (data != null) {
				NdPayRecord record = (NdPayRecord) data.getObject("record");
				if (record != null) {
					// The amount always shows two decimals: 5 becomes "5.00" and 1.5 becomes
					// "1.50".
					DecimalFormat df=new DecimalFormat("0.00");
					serialView.setText(record.getSerial());
					timeView.setText(record.getTime());
					appNameView.setText(record.getAppName());
					productNameView.setText(record.getProductName());
					// Concatenating with an empty string turns the count into text, so setText
					// gets a string rather than an int.
					countView.setText(""+record.getCount());
					payView.setText(""+df.format(record.getPay91Bean()));
					// The result is removed only after a record is shown, so a later visible load
					// without a new click changes nothing.
					ContentManager.removeResult(1001);
				}
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.pay_record_detail, null);
	}

	@Override
	protected void onViewCreated(View view) {
		// These lookups must run before onLoad, which writes to every one of these views.
		serialView=(TextView) view.findViewById(IdRes.pay_record_serial);
		timeView=(TextView) view.findViewById(IdRes.pay_record_time);
		appNameView=(TextView) view.findViewById(IdRes.pay_record_app_name);
		productNameView=(TextView) view.findViewById(IdRes.pay_record_product_name);
		countView=(TextView) view.findViewById(IdRes.pay_record_count);
		payView=(TextView) view.findViewById(IdRes.pay_record_pay);

	}

}
