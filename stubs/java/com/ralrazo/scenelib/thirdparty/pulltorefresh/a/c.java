// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh.a;

import android.graphics.drawable.Drawable;

/** Obfuscated loading-layout labels: a pull, b refreshing, c release, d last updated; b(Drawable) the icon. */
public interface c {
    void a(CharSequence label);

    void b(CharSequence label);

    void c(CharSequence label);

    void d(CharSequence label);

    void b(Drawable drawable);
}
