/*
 * Receives the result of loading a third-party platform icon and shows it in the image view given
 * at construction. callback casts the data and passes it to onIconLoaded. The bitmap is set only
 * for code 0 with a non-null icon image; otherwise the view keeps its current image.
 */
package com.nd.commplatform.login.ui;

import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

class ThirdPartyIconCallback extends NdCallbackListener
{
    private NdThirdPartyPlatform platform;
    private ImageView            iconView;
    final AccountLoginContent    loginPage;

    public ThirdPartyIconCallback(AccountLoginContent accountloginpage, ImageView theIconView, NdThirdPartyPlatform theNdThirdPartyPlatform)
    {
        loginPage = accountloginpage;
        iconView = theIconView;
        platform = theNdThirdPartyPlatform;
    }

    public void callback(int errCode, Object data)
    {
        // data must be an NdIcon or null, or the cast throws ClassCastException.
        onIconLoaded(errCode, (NdIcon)data);
    }

    public void onIconLoaded(int errCode, NdIcon data)
    {
        if (errCode == 0 && data != null && data.getImg() != null)
            iconView.setImageBitmap(data.getImg());
    }
}
