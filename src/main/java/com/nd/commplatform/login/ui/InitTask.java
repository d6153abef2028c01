/*
 * Runnable that, when run, starts a version request with the stored context and hands the reply to
 * a new VersionCallback.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

class InitTask implements Runnable {
    private final Context context;

    InitTask(Context ctx) {
        context = ctx;
    }

    @Override
    public void run() {
        VersionRequest request = new VersionRequest();
        request.requestVersion(context, new VersionCallback(this, context));
    }
}
