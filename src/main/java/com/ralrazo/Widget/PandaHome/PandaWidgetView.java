// Stand-in for the PandaHome launcher SDK's widget base view (PandaWidgetView), which the
// launcher inflates from the app's layout: the view and the app's widget provider talk by
// broadcasts. The app's static calls send "com.nd.weahter.action.PANDAWIDGET_VIEW" (view_type
// 1 update request, 2 image file, 3 image resource, 4 text) to the view whose id is
// widget_layout_id; the view (through PandaWidgetReceiver) applies them and sends its events
// (load, destroy, update, click) to the provider as "com.nd.weahter.action.PANDAWIDGET_UPDATE".
package com.ralrazo.Widget.PandaHome;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.SoftReference;

public class PandaWidgetView extends FrameLayout {
    public static final String ACTION_VIEW = "com.nd.weahter.action.PANDAWIDGET_VIEW";
    /**
     * Sent with setClass, so the broadcast names the app's provider class explicitly.
     */
    public static final String ACTION_UPDATE = "com.nd.weahter.action.PANDAWIDGET_UPDATE";

    protected Context mContext;
    /**
     * Stays -1 until the launcher calls onLoad.
     */
    protected int mWidgetId = -1;
    /** The last image file shown, released when the next one comes. */
    SoftReference<Bitmap> bitmapCache;
    private PandaWidgetReceiver receiver;

    public PandaWidgetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registration and unregistration of the receiver both go through this context, which
        // keeps the pair matched.
        mContext = context;
    }

    /** The launcher loads the widget with its id. */
    public void onLoad(int widgetId) {
        mWidgetId = widgetId;
    }

    /** The launcher removes the widget. */
    public void onDestory(int widgetId) {
        // The id is stored, not cleared, so mWidgetId keeps its value after removal.
        mWidgetId = widgetId;
    }

    public void setHomePackage(String packageName) {
    }

    protected void sendClickEventToApp(int x, int y) {
    }

    protected void sendEventToApp(int event, int refAction) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a single registration per view. Detaching unregisters the receiver
        // and clears it, so the next attach registers again.
        if (receiver == null) {
            receiver = new PandaWidgetReceiver(this);
            mContext.registerReceiver(receiver, new IntentFilter(ACTION_VIEW), Context.RECEIVER_EXPORTED);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP reports a click, with the touch point in this view's coordinates.
        // Returning true claims the whole gesture, so the up event arrives here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            sendClickEventToApp((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    public void setWidgetImageView(int viewId, Bitmap bitmap) {
        // The id is looked up in this widget's own view tree; a missing id, or a view of another
        // type, is ignored without error.
        View v = findViewById(viewId);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(bitmap);
        }
    }

    public void setWidgetImageViewResource(int viewId, int resId) {
        View v = findViewById(viewId);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(resId);
        }
    }

    public void setWidgetTextView(int viewId, String text) {
        View v = findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    /** Sends an event of the widget to the app's provider. */
    protected static void sendEventToApp(Context context, int widgetId, int event, Class provider, int refAction) {
        // The event travels as action_type, next to widget_id and ref_action.
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", event);
        bundle.putInt("widget_id", widgetId);
        bundle.putInt("ref_action", refAction);
        sendEventToApp(context, provider, bundle);
    }

    protected static void sendEventToApp(Context context, Class provider, Bundle bundle) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setClass(context, provider);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    private static Intent viewIntent(Context context, int layoutId, int viewType) {
        Intent intent = new Intent(ACTION_VIEW);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        // Every attached view of the app gets the broadcast; the layout id is what decides which
        // view it is for.
        intent.putExtra("widget_layout_id", layoutId);
        intent.putExtra("view_type", viewType);
        return intent;
    }

    /** Asks the widget views of the layout to request an update from the app. */
    public static void requreWidgetUpdate(Context context, int widgetId, int layoutId, int refAction) {
        // All four senders build their intent through viewIntent, so they share the package limit
        // and the layout targeting; only the extras added afterwards differ.
        Intent intent = viewIntent(context, layoutId, 1);
        intent.putExtra("ref_action", refAction);
        context.sendBroadcast(intent);
    }

    public static void setImageViewFile(Context context, int widgetId, int layoutId, int viewId, String path) {
        Intent intent = viewIntent(context, layoutId, 2);
        intent.putExtra("view_id", viewId);
        // view_content holds a String path here, an int resource id in setImageViewResource and a
        // String text in setTextView, so a reader must choose the getter by view_type.
        intent.putExtra("view_content", path);
        context.sendBroadcast(intent);
    }

    public static void setImageViewResource(Context context, int widgetId, int layoutId, int viewId, int resId) {
        Intent intent = viewIntent(context, layoutId, 3);
        intent.putExtra("view_id", viewId);
        intent.putExtra("view_content", resId);
        context.sendBroadcast(intent);
    }

    public static void setTextView(Context context, int widgetId, int layoutId, int viewId, String text) {
        Intent intent = viewIntent(context, layoutId, 4);
        intent.putExtra("view_id", viewId);
        intent.putExtra("view_content", text);
        context.sendBroadcast(intent);
    }
}
