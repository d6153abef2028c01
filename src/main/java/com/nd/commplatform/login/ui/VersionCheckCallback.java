/*
 * Handles a new-version check. On failure or a null info it reports the code with value 4.
 * Otherwise, unless the listener is null or destroyed, it shows the update dialog directly, or,
 * when the info carries a notice, first shows that notice as an HTML message whose confirm button
 * and cancel both lead to the update dialog.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdNewAppVersionInfo;

final class VersionCheckCallback extends NdCallbackListener {
    final PlatformManager2 manager;
    final NdCallbackListener listener;
    final Context context;

    VersionCheckCallback(PlatformManager2 manager,
            NdCallbackListener listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    public void handleVersionResult(int code, NdNewAppVersionInfo info) {
        if (code != 0 || info == null) {
            listener.callback(code, 4);
            return;
        }
        if (listener == null || listener.isDestroy())
            return;
        if (info.getNotify() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(StringRes.version_notice_title);
            builder.setMessage(Html.fromHtml(info.getNotify()));
            builder.setPositiveButton(StringRes.version_notice_confirm, new UpdateDialogClickListener2(this, info));
            builder.setOnCancelListener(new UpdateDialogCancelListener(this, info));
            android.app.AlertDialog dialog = builder.show();
            // A touch outside does not dismiss the notice, so the user leaves it through confirm
            // or a cancel, and both open the update dialog.
            dialog.setCanceledOnTouchOutside(false);
        } else {
            manager.showUpdateDialog(info, context, listener);
        }
    }

    @Override
    public void callback(int code, Object value) {
        handleVersionResult(code, (NdNewAppVersionInfo) value);
    }
}
