/*
 * Shows the time, type and amount of one recharge record handed over by MoreRechargesContent. When
 * onLoad runs with fromCache true, it reads the LoginResult stored under 1002, fills the three
 * text views and then removes that result.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public class RechargeRecordContent extends NdFrameInnerContent {
    protected TextView timeView;
    protected TextView typeView;
    protected TextView amountView;

    public RechargeRecordContent(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent() {
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.recharge_record_title);
        reloading = false;
        subtitle = null;
        clickListener = null;
        enabled = false;
        scrollable = true;
    }

    @Override
    protected void onLoad(boolean fromCache, int type) {
        // If any step fails (fromCache false, no result, or no record), the views stay as they
        // were.
        if (!fromCache) {
            return;
        }

        LoginResult pc = ContentManager.getResult(1002);
        if (null == pc) {
            return;
        }

        NdReChargingRecord record = (NdReChargingRecord) pc.getObject("record");
        if (null == record) {
            return;
        }

        // Two fixed decimals, so 12.5 shows as 12.50 and 3 as 3.00.
        DecimalFormat df = new DecimalFormat("0.00");

        timeView.setText(record.getTime());
        typeView.setText(record.getType());
        amountView.setText(df.format(record.getBeanAmount()));

        // The result is removed only after a full fill, so an early return leaves it for a later
        // load.
        ContentManager.removeResult(1002);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.recharge_record, null);
    }

    @Override
    protected void onViewCreated(View view) {
        timeView = (TextView) view.findViewById(IdRes.recharge_record_time);
        typeView = (TextView) view.findViewById(IdRes.recharge_record_type);
        amountView = (TextView) view.findViewById(IdRes.recharge_record_amount);
    }
}
