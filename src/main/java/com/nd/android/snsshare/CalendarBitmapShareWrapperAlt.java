/*
 * Share image wrapper that passes the source bitmap to AppUiHelper.cropToScreenHeight and shares
 * whatever it returns.
 */
package com.nd.android.snsshare;

import android.graphics.Bitmap;

import com.ralrazo.UI.AppUiHelper;

class CalendarBitmapShareWrapperAlt implements ShareChannelByShareSDK.ShareImageWrapper {

    @Override
    public Bitmap getShareImage(Bitmap source) {
        return AppUiHelper.cropToScreenHeight(source);
    }
}
