/*
 * Posts a comment on behalf of a SceneCommentFragment. On success it shows a toast and stores the
 * server-assigned id on the given SceneRecord. onPreExecute creates the response buffer that the
 * background post fills, and onPostExecute parses that buffer as JSON.
 */
package com.ralrazo.scenelib.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneRecord;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.ProgressTask;

import org.json.JSONException;
import org.json.JSONObject;

class SceneCommentFragmentSubmitTask extends ProgressTask {
    final SceneCommentFragment fragment;
    private SceneRecord comment;
    private long parentId;
    private StringBuilder responseBuilder;
    private final String topicId;
    private final String content;

    SceneCommentFragmentSubmitTask(SceneCommentFragment fragment, SceneRecord comment, String content, String topicId, long parentId) {
        super();
        this.fragment = fragment;
        this.comment = comment;
        this.parentId = parentId;
        this.content = content;
        this.topicId = topicId;
    }

    @Override
    protected int doInBackground() {
        // An empty topic id or empty content skips the request and returns 0, the same code that
        // onPostExecute treats as success.
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(content)) {
            return SceneManager.getInstance().postSceneComment(fragment.context,
                    topicId, content, comment.author,
                    parentId > 0 ? String.valueOf(parentId) : null, LoginManager.getInstance(fragment.context).getUid(),
                    responseBuilder);
        } else {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(int result) {
        if (result == 0) {
            Toast.makeText(fragment.context, "\u8bc4\u8bba\u6210\u529f!", Toast.LENGTH_LONG).show();

            try {
                JSONObject responseJson = new JSONObject(responseBuilder.toString());
                // optLong gives 0 when the response has no id field; malformed JSON is printed and
                // leaves sceneId as it was.
                comment.sceneId = responseJson.optLong("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        responseBuilder = new StringBuilder();
    }

    @Override
    protected void onProgressUpdate(int values) {
    }
}
