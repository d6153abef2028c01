/*
 * Validates and submits the page's content text with its selected account types and an optional
 * photo. Empty text shows a toast, and text failing the length count shows an error that includes
 * the count. With no selected types the click does nothing. Otherwise the button is disabled and a
 * SubmitCallback is registered, and then the photo size check decides whether the request is sent
 * or the photo is rejected.
 */
package com.nd.commplatform.login.ui;

import android.view.View;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.Res.StringRes;

final class SubmitClickListener2 implements View.OnClickListener {
    final ThirdAccountContent page;

    SubmitClickListener2(ThirdAccountContent thirdAccountContent) {
        page = thirdAccountContent;
    }

    @Override
    public void onClick(View v) {
        page.contentText = page.contentEdit.getText().toString();
        // Blank means empty after trimming, so text made only of spaces is rejected.
        if (page.contentText == null || page.contentText.trim().equals("".trim())) {
            Toast.makeText(page.getContext(), StringRes.contentEmptyTip, Toast.LENGTH_LONG).show();
            return;
        }
        // Any result above 0 blocks the submit and is put into the error message as an integer.
        int checkSubtitleLength = ThirdAccountContent.countTextUnits(page.contentText);
        if (checkSubtitleLength > 0) {
            ErrorDialogHelper.showError(page.getContext(), page.getResources().getString(StringRes.contentLengthTip, new Object[]{Integer.valueOf(checkSubtitleLength)}));
        } else if (page.validatedTypes.size() <= 0) {
        } else {
            // The button stays disabled until SubmitCallback re-enables it or the photo is rejected.
            v.setEnabled(false);
            page.onVisibilityChanged(true);
            final View view = v;
            NdCallbackListener callback = new SubmitCallback(this, view);
            page.addCallbackAny(callback);
            // A null photo sends no image; otherwise the photo may be up to and including
            // maxPhotoBytes bytes.
            if (page.photoData == null || page.photoData.length <= page.maxPhotoBytes) {
                StringBuilder accountTypeText = new StringBuilder();
                // Builds a comma-separated list in selection order; for example, types 3 and 7
                // become "3,7", and a duplicated type appears twice.
                for (int i = 0; i < page.validatedTypes.size(); i++) {
                    if (i > 0) {
                        accountTypeText.append("," + ((Integer) page.validatedTypes.get(i)).toString());
                    } else {
                        accountTypeText.append(((Integer) page.validatedTypes.get(i)).toString());
                    }
                }
                PlatformManager.getInstance().submitInfo(page.contentText, accountTypeText.toString(), page.photoData, page.getContext(), callback);
                return;
            }
            // On this path no request is sent and the callback registered above never runs, so the
            // button and the visibility state are restored here.
            Toast.makeText(page.getContext(), StringRes.photoTooLargeTip, Toast.LENGTH_LONG).show();
            v.setEnabled(true);
            page.onVisibilityChanged(false);
        }
    }
}
