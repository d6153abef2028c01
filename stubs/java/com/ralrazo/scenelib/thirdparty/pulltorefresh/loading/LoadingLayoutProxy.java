// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh.loading;

import android.graphics.drawable.Drawable;

import com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout;

/** Proxy that sets the same labels on several loading layouts (header and footer). */
public class LoadingLayoutProxy implements ILoadingLayout {
    private final com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout[] layouts;

    /**
     * Takes all its layouts at once; the library's proxy starts empty and gets each non-null
     * layout through addLayout.
     */
    public LoadingLayoutProxy(com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout... layouts) {
        this.layouts = layouts;
    }

    public void setPullLabel(CharSequence text) {
        for (com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout l : layouts) {
            l.setPullLabel(text);
        }
    }

    public void setRefreshingLabel(CharSequence text) {
        for (com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout l : layouts) {
            l.setRefreshingLabel(text);
        }
    }

    public void setReleaseLabel(CharSequence text) {
        for (com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout l : layouts) {
            l.setReleaseLabel(text);
        }
    }

    public void setLastUpdatedLabel(CharSequence text) {
        for (com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout l : layouts) {
            l.setLastUpdatedLabel(text);
        }
    }

    public void setLoadingDrawable(Drawable drawable) {
        for (com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout l : layouts) {
            l.setLoadingDrawable(drawable);
        }
    }
}
