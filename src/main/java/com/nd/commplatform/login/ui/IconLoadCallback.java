/*
 * Turns an icon load result into a portrait file path for the wrapped listener: success reports
 * code 0 with a path, and any failure reports -2004 with null. A downloaded bitmap maps to a
 * cached path built from the icon's id, dimension and checksum. A missing bitmap is accepted only
 * when the checksum equals the fixed literal, and then a path for the stored index is looked up.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class IconLoadCallback extends NdCallbackListener {
    final PlatformManager2 manager;
    final NdCallbackListener listener;
    final Context context;
    final int index;

    IconLoadCallback(PlatformManager2 manager,
            NdCallbackListener listener, Context context, int index) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
        this.index = index;
    }

    public void onIconResult(int code, NdIcon icon) {
        // Nothing is reported once the listener has been destroyed.
        if (listener.isDestroy())
            return;
        if (code != 0) {
            listener.callback(-2004, null);
        } else {
            String checkSum = icon.getCheckSum();
            if (null == icon.getImg()) {
                if (null != checkSum && checkSum.equals("ffffffffffffffffffffffffffffffff")) {
                    String path = PlatformManager2.getPortraitPath(context, index);
                    if (null == path)
                        listener.callback(-2004, null);
                    else
                        listener.callback(0, path);
                } else {
                    listener.callback(-2004, null);
                }
            } else {
                String path = PlatformManager2.getCachedPortraitPath(icon.getId(), icon.getDimension(), null == checkSum ? "" : checkSum);
                if (null == path)
                    listener.callback(-2004, null);
                else
                    listener.callback(0, path);
            }
        }
    }

    @Override
    public void callback(int code, Object value) {
        onIconResult(code, (NdIcon)value);
    }
}
