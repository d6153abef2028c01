// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

import android.graphics.drawable.Drawable;

/** The labels and icon of a loading layout (the library's ILoadingLayout). */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setLastUpdatedLabel(CharSequence label);

    /**
     * Android-PullToRefresh's ILoadingLayout also has setTextTypeface; this stub does not.
     */
    void setLoadingDrawable(Drawable drawable);
}
