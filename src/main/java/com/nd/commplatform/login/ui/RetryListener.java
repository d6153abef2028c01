/*
 * Failure listener for a gift task. A nonzero error for the task's current request id makes the
 * task report result -2 with no data; other ids are ignored.
 */
package com.nd.commplatform.login.ui;

class RetryListener implements EmptyResultListener.FailureListener {
    final GiftTask target;

    RetryListener(GiftTask giftTask) {
        target = giftTask;
    }

    @Override
    public void onFailure(int requestId, int errorCode, Exception exception) {
        if (requestId == target.requestId && errorCode != 0) {
            target.dispatchResult(target.response, -2, null);
        }
    }
}
