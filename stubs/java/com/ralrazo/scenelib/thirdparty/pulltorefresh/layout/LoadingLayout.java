// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout;

/** The header or footer shown while a list refreshes: icon, progress, label and last-updated text. */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView icon;
    private final ProgressBar progress;
    private final TextView label;
    private final TextView updated;
    /**
     * Fixed labels, the same for header and footer; the library reads its defaults from string
     * resources, with separate ones for a footer.
     */
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence refreshingLabel = "正在加载...";
    private CharSequence releaseLabel = "松开刷新";
    private boolean refreshing;

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        label = new TextView(context);
        updated = new TextView(context);
        updated.setVisibility(GONE);
        texts.addView(label);
        texts.addView(updated);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pullToRefresh();
    }

    public void pullToRefresh() {
        refreshing = false;
        progress.setVisibility(GONE);
        label.setText(pullLabel);
    }

    public void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    /**
     * Only swaps the text and shows the spinner; the library's layout also animates or swaps its
     * loading image here.
     */
    public void refreshing() {
        refreshing = true;
        progress.setVisibility(VISIBLE);
        label.setText(refreshingLabel);
    }

    public CharSequence getLabel() {
        return label.getText();
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
        if (!refreshing) {
            label.setText(text);
        }
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
        if (refreshing) {
            label.setText(text);
        }
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setLastUpdatedLabel(CharSequence text) {
        updated.setText(text);
        updated.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLoadingDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
