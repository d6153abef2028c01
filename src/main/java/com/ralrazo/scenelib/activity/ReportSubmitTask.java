/*
 * Sends a report for the activity's scene in the background and shows the outcome. doInBackground
 * passes the scene id, the selected reason, the typed text and a message builder to
 * SceneManager.likeScene. onPostExecute re-enables the submit button. On status 0 it shows a
 * success toast and closes the activity; otherwise it hands the status and message to the cache
 * SceneManager's showToast.
 */
package com.ralrazo.scenelib.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ralrazo.scenelib.data.SceneManager;
import com.torlenor.weather.R;

class ReportSubmitTask extends AsyncTask<Void, Void, Integer> {
    final ReportActivity activity;
    /**
     * Filled with error text by likeScene, then passed to showToast when the status is nonzero.
     */
    StringBuilder message = new StringBuilder();

    public ReportSubmitTask(ReportActivity activity) {
        this.activity = activity;
    }

    protected Integer submit(Void params[]) {
        return Integer.valueOf(SceneManager.getInstance().likeScene(
                activity.activityContext, activity.scene.sceneId,
                activity.selectedReason,
                activity.contentInput.getText().toString(), message));
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        // The button is re-enabled on every outcome, so a failed report can be sent again.
        activity.submitButton.setEnabled(true);
        if (result.intValue() == 0) {
            Toast.makeText(activity.activityContext,
                    R.string.scene_report_success, Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            com.ralrazo.scenelib.cache.SceneManager.showToast(
                    activity.activityContext, result.intValue(), message);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }
}
