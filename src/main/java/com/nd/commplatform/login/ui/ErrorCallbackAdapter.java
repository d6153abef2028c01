/*
 * Turns a failure with a non-zero code on the owning DownloadTask's id into callback(-2, null);
 * the exception is not passed on, and other ids are ignored.
 */
package com.nd.commplatform.login.ui;

final class ErrorCallbackAdapter implements EmptyResultListener.FailureListener {
    final DownloadTask owner;

    ErrorCallbackAdapter(DownloadTask task) {
        owner = task;
    }

    @Override
    public void onFailure(int where, int errCode, Exception e) {
        if (where != owner.taskId) {
            return;
        }
        if (errCode != 0) {
            if (owner.callback != null) {
                owner.callback.callback(-2, null);
            }
        }
    }
}
