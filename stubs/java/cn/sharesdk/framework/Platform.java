// Stand-in for ShareSDK's Platform (one share target) with its ShareParams. No network and no
// client app is used: authorize() keeps a token in SharedPreferences "sharesdk_stub", share()
// records the params (shared, newest last) and both complete to the listener on a worker thread,
// as the SDK's callbacks do. A share to a platform the user has not authorized (when the platform
// needs it) ends in onError.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    /** Every share that completed, newest last. */
    public static final List<ShareParams> shared = new ArrayList<ShareParams>();

    protected final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract String getName();

    /** Whether sharing needs the user's authorization first. */
    protected boolean needsAuthorization() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE);
    }

    /** Whether the user has authorized this platform. */
    public boolean isValid() {
        return prefs().getString(getName() + ".token", null) != null;
    }

    /**
     * Always true here; in ShareSDK this reports whether the platform's client app is installed,
     * so any fallback for a missing client never runs against this stub.
     */
    public boolean isClientValid() {
        return true;
    }

    /**
     * Authorization succeeds at once, with no login screen and no user choice, so onCancel is
     * never called; the stored token is only a time value, not one issued by the platform.
     */
    public void authorize() {
        prefs().edit().putString(getName() + ".token", Long.toHexString(System.nanoTime())).commit();
        complete(ACTION_AUTHORIZING, null);
    }

    public void removeAccount() {
        prefs().edit().remove(getName() + ".token").commit();
    }

    public void share(final ShareParams params) {
        if (needsAuthorization() && !isValid()) {
            complete(ACTION_SHARE, new IllegalStateException(getName() + " is not authorized"));
            return;
        }
        synchronized (shared) {
            shared.add(params);
        }
        complete(ACTION_SHARE, null);
    }

    private void complete(final int action, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    // The result map is always empty here, where the SDK passes the platform's
                    // response data.
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        }.start();
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String url;
        private String text;
        private String imagePath;
        private String imageUrl;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
