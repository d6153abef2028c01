package com.nd.android.snsshare;

import android.graphics.Bitmap;

/**
 * Supplies a screen capture on demand; a popup with none set skips snapshot use.
 */
public interface SharePopupWindow$GetScreenSnapshot{
        public Bitmap getScreenSnapshot();
    }
