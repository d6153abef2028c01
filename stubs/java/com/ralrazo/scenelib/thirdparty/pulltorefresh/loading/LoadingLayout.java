// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh.loading;

import android.graphics.drawable.Drawable;

import com.ralrazo.scenelib.thirdparty.pulltorefresh.a.c;

/** Proxy that sets the same labels on several loading layouts (header and footer). */
public class LoadingLayout implements c {
    private final com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout[] layouts;

    public LoadingLayout(com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout... layouts) {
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

    @Override
    public void a(CharSequence text) {
        setPullLabel(text);
    }

    @Override
    public void b(CharSequence text) {
        setRefreshingLabel(text);
    }

    @Override
    public void c(CharSequence text) {
        setReleaseLabel(text);
    }

    @Override
    public void d(CharSequence text) {
        setLastUpdatedLabel(text);
    }

    @Override
    public void b(Drawable drawable) {
        for (com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout l : layouts) {
            l.setLoadingDrawable(drawable);
        }
    }
}
