/*
 * Loads the activity's topic in the background and shows its cover in the badge view. onPreExecute
 * puts an empty TopicInfo on the activity, and doInBackground fills it through
 * SceneParser.fetchTopic. onPostExecute either displays the cover or drops the topic, and then
 * always refreshes the topic title.
 */
package com.ralrazo.scenelib.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlenor.weather.R;

class TopicLoadTask2 extends AsyncTask<Void, Void, Integer> {
    final SceneActivity activity;
    StringBuilder message = new StringBuilder();

    TopicLoadTask2(SceneActivity sceneactivity) {
        activity = sceneactivity;
    }

    protected Integer submit(Void avoid[]) {
        // The arguments 0L and 0 are passed as given. message collects any error text, which this
        // task never shows.
        return Integer.valueOf(SceneParser.getInstance().fetchTopic(
                activity.activityContext, activity.topicInfo, 0L, 0, message));
    }

    protected void handleResult(Integer integer) {
        if (integer.intValue() == 0) {
            // The cover URL comes from SceneHttpApi.buildPhotoUrl with a size argument of 200. The
            // scene_topic_default drawable covers loading, an empty URL and failure, and the image
            // is cached in memory and on disk.
            String s = SceneHttpApi.getInstance(
                    activity.activityContext).buildPhotoUrl(
                            activity.topicInfo.coverUrl, 200);
            DisplayImageOptions displayoptions = (new DisplayImageOptions.Builder())
                    .showImageOnLoading(R.drawable.scene_topic_default).showImageForEmptyUri(R.drawable.scene_topic_default).showImageOnFail(R.drawable.scene_topic_default).cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(
                            Bitmap.Config.RGB_565)
                            .build();
            ImageLoader.getInstance().displayImage(s, activity.badgeView,
                    displayoptions);
        } else {
            // On failure topicInfo becomes null, so updateTopicTitle sees no topic rather than an
            // empty one.
            activity.topicInfo = null;
        }
        activity.updateTopicTitle();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.topicInfo = new TopicInfo();
    }
}
