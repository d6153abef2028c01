/*
 * Fetches the current resource's preview details and, if any arrive, opens the system share
 * chooser with a plain-text message built from their title and summary. It works on shared
 * DetailActivity state, writing the fetched result into activity.previewInfo and then reading it
 * back.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Intent;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

/**
 * Share Task
 */
class ShareTask implements Runnable {
    final DetailActivity activity;

    ShareTask(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The fetch result overwrites previewInfo even when it is null, and a null result
            // skips sharing without any message.
            activity.previewInfo = activity.fetchResource(activity.resourceBean.resId);
            if (null != activity.previewInfo) {
                // 创建sharedIntent
                Intent sharedIntent = new Intent(Intent.ACTION_SEND);
                sharedIntent.setType("text/plain");
                // 添加标题
                sharedIntent.putExtra(Intent.EXTRA_SUBJECT,
                        this.activity.context.getString(R.string.market_common_share_subject));
                // 添加文本
                sharedIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        this.activity.context.getString(R.string.market_common_share_text,
                                this.activity.previewInfo.getTitle(), this.activity.previewInfo.getSummary()));
                // 显示系统的分享选择界面
                activity.startActivity(Intent.createChooser(sharedIntent,
                        this.activity.context.getString(R.string.market_common_share)));
            }
        } catch (Exception e) {
            // Any exception from fetching or launching the chooser is only logged at verbose
            // level, so a failed share leaves no visible error.
            LogUtil2.verbose("DetailActivity", e.getMessage());
        }
    }
}
