/*
 * Response listener for UserActionResult whose onResponse forwards to handleResult, which does
 * nothing with the response.
 */
package com.nd.commplatform.promot_obf;

class NoopResultListener implements ResponseListener<UserActionResult> {
  final DownloadTask2 owner;

  NoopResultListener(DownloadTask2 ownerObj) {
    super();
    this.owner = ownerObj;
  }

  @Override
  public void onResponse(BaseRequest req, int status, UserActionResult result) {
      handleResult(req, status, result);
  }

  public void handleResult(BaseRequest req, int status, UserActionResult result)
  {
  }

}
