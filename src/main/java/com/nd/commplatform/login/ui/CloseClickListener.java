/*
 * Click handler that closes its ResultContent on every tap, whichever view was clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final ResultContent content;

    CloseClickListener(ResultContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        this.content.close();
    }
}
