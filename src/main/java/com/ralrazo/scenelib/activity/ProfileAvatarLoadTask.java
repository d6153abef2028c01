/*
 * Loads the scenes for the current city and shows the city's banner image and scene list.
 * onPreExecute gives the activity a fresh HotBannerConfig. doInBackground looks up the current
 * city through ModuleController and fills that config with SceneManager.fetchSceneByKey using the
 * district name. onPostExecute draws the hotBackground image into the banner view and passes the
 * data to the city fragment.
 */
package com.ralrazo.scenelib.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlenor.weather.R;

class ProfileAvatarLoadTask extends AsyncTask<Void, Void, Integer> {
    final SceneActivity activity;

    ProfileAvatarLoadTask(SceneActivity sceneActivity) {
        activity = sceneActivity;
    }

    protected Integer submit(Void params[]) {
        // 获取当前城市
        WeatherInfo2 currentCity = ModuleController.getInstance(
                activity.activityContext).getCurrentCity();
        // With no current city, the no-network string resource id is returned as the result; since
        // it is nonzero, handleResult changes nothing.
        if (currentCity == null) {
            return Integer.valueOf(R.string.no_net_error_tip);
        } else {
            return Integer.valueOf(SceneManager.getInstance().fetchSceneByKey(activity.activityContext,
                    currentCity.getDistrictName(), activity.sceneList));
        }
    }

    protected void handleResult(Integer result) {
        // Only status 0 updates the screen; any other value leaves the previous banner and list in
        // place.
        if (result == 0) {
            String backgroundUrl = activity.sceneList.hotBackground;
            // A null or empty background URL leaves the banner untouched, but the fragment still
            // gets the new data.
            if (!TextUtils.isEmpty(backgroundUrl)) {
                ImageView bannerView = (ImageView) activity
                        .findViewById(R.id.scene_hot_banner);
                // The scene_hot_default drawable is shown while loading, for an empty URL and on
                // failure. RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, and
                // images are cached in memory and on disk.
                DisplayImageOptions options = (new DisplayImageOptions.Builder())
                        .showImageOnLoading(R.drawable.scene_hot_default).showImageForEmptyUri(R.drawable.scene_hot_default).showImageOnFail(R.drawable.scene_hot_default)
                        .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(
                                Bitmap.Config.RGB_565)
                                .build();
                ImageLoader.getInstance().displayImage(backgroundUrl, bannerView,
                        options);
            }
            activity.cityFragment.setSceneData(activity.sceneList);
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

    @Override
    protected void onPreExecute() {
        activity.sceneList = new HotBannerConfig();
    }
}
