/*
 * Dialog click handler that keeps a reference to a third-account page but does nothing when
 * clicked; neither the dialog nor the button index is used.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class CancelClickListener4 implements DialogInterface.OnClickListener {
    final ThirdAccountContent page;

    CancelClickListener4(ThirdAccountContent thirdAccountContent) {
        page = thirdAccountContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
