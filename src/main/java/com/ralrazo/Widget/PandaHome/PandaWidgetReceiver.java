/*
 * Listens for the view broadcast and applies it to one PandaWidgetView: the intent's
 * widget_layout_id must match the view's id, then view_type selects the work. Type 1 forwards
 * ref_action to the app as event 1. Types 2, 3 and 4 need a non-negative view_id and set a decoded
 * image file, an image resource or a text. Any Exception is swallowed, so a bad broadcast never
 * escapes onReceive.
 */
package com.ralrazo.Widget.PandaHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.lang.ref.SoftReference;

/**
 * <p>Title:接受来自集成程序的消息，并根据消息设置</p>
 * <p>Description:控制插件View的显示</p>
 */
class PandaWidgetReceiver extends BroadcastReceiver {
    final PandaWidgetView widgetView;

    PandaWidgetReceiver(PandaWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && "com.nd.weahter.action.PANDAWIDGET_VIEW".equals(intent.getAction())) {
                int layoutId = intent.getIntExtra("view_type", -1);
                int index = intent.getIntExtra("widget_layout_id", -1);
                // A missing extra defaults to -1, so broadcasts without a layout index, or
                // addressed to another widget, are dropped here.
                if (index < 0 || index != widgetView.getId()) {
                    return;
                }
                if (layoutId == 1) {
                    int action = intent.getIntExtra("ref_action", -1);
                    widgetView.sendEventToApp(1, action);
                } else {
                    int viewRid = intent.getIntExtra("view_id", -1);//获取发送的View的Rid
                    // Types other than 1 address a single child view; without view_id there is
                    // nothing to set.
                    if (viewRid < 0) {
                        return;
                    }
                    switch (layoutId) {
                        case 2:
                            String contentIcon = intent.getStringExtra("view_content");
                            if (!TextUtils.isEmpty(contentIcon)) {
                                Bitmap iconSmallSd;
                                try {
                                    // OutOfMemoryError is not an Exception, so it is caught here
                                    // explicitly, and the image is then set to null.
                                    iconSmallSd = BitmapFactory.decodeFile(contentIcon);
                                } catch (OutOfMemoryError e) {
                                    iconSmallSd = null;
                                }
                                SoftReference<Bitmap> rs = new SoftReference<>(iconSmallSd);
                                widgetView.setWidgetImageView(viewRid, rs.get());
                                // The previous cached bitmap is recycled and its reference cleared
                                // before the new one replaces it in bitmapCache, so only the
                                // latest image is held.
                                if (widgetView.bitmapCache != null) {
                                    Bitmap bitmap = widgetView.bitmapCache.get();
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }
                                    widgetView.bitmapCache.clear();
                                }//清除旧的缓存图片
                                widgetView.bitmapCache = rs;
                                System.gc();
                            }
                            break;
                        case 3:
                            //当前设计仅设置ImageView的图片
                            int resId = intent.getIntExtra("view_content", 0);
                            // A resource id of 0 means the extra was absent, since 0 is the
                            // default passed to getIntExtra.
                            if (resId != 0) {
                                widgetView.setWidgetImageViewResource(viewRid, resId);
                            }
                            break;
                        case 4:
                            String content = intent.getStringExtra("view_content");
                            // An empty string is still applied, so a sender can clear a text view;
                            // only a missing extra is skipped.
                            if (content != null) {
                                widgetView.setWidgetTextView(viewRid, content);
                            }
                            break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
