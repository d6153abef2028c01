/*
 * Refreshes the counts for three message kinds (comment, favor and sys) for the signed-in user and
 * shows them as badges. onPreExecute reads each kind's saved id and time from ScenePrefs and gives
 * the activity three fresh Stats objects. doInBackground calls SceneManager.fetchSceneCount once
 * per kind, in order, and stops at the first nonzero status. onPostExecute sets the badges from
 * each Stats index, hides the loading overlay a second later and creates the pager adapter once;
 * on failure it shows the collected message as a toast.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.model.Stats;
import com.nd.calendar.util.ProgressTask;

class MsgCountLoadTask extends ProgressTask {
    /**
     * commentCount, favorCount and sysCount hold each kind's saved id, and the matching *Time
     * fields hold its saved time, all read in onPreExecute. The fetched results land in the
     * activity's Stats objects, not here.
     */
    long commentCount;
    String commentTime;
    long favorCount;
    String favorTime;
    long sysCount;
    String sysTime;
    /**
     * Collects error text from the fetches and becomes the toast text when any call fails.
     */
    StringBuilder message;
    final SceneMsgActivity activity;

    MsgCountLoadTask(SceneMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call fills the activity's Stats for its kind. It passes the user's uid, the saved time,
     * the saved id as a string, the kind, and the session token from the cache SceneManager.
     */
    protected int doInBackground() {
        int status = SceneManager.getInstance().fetchSceneCount(
                activity.activityContext, activity.commentCount,
                activity.userInfo.getUapUid(), commentTime,
                String.valueOf(commentCount), MsgType.comment,
                com.ralrazo.scenelib.cache.SceneManager.getInstance().getToken(), message);
        // Because the calls are chained, a failure skips the rest, and the returned status is that
        // of the first failing call, or 0 when all three succeed. For example, if comment fails,
        // favor and sys are never requested.
        if (status == 0) {
            status = SceneManager.getInstance().fetchSceneCount(
                    activity.activityContext, activity.favorCount,
                    activity.userInfo.getUapUid(), favorTime,
                    String.valueOf(favorCount), MsgType.favor,
                    com.ralrazo.scenelib.cache.SceneManager.getInstance().getToken(), message);
            if (status == 0) {
                status = SceneManager.getInstance().fetchSceneCount(
                        activity.activityContext, activity.sysCount,
                        activity.userInfo.getUapUid(), sysTime,
                        String.valueOf(sysCount), MsgType.sys,
                        com.ralrazo.scenelib.cache.SceneManager.getInstance().getToken(), message);
            }
        }
        return status;
    }

    @Override
    protected void onPostExecute(int status) {
        // Loading is hidden and emptyView is shown whatever the status.
        activity.showLoading(false);
        activity.emptyView.setVisibility(View.VISIBLE);
        if (status == 0) {
            // Each badge number comes from the index field that the fetch filled in that kind's
            // Stats.
            activity.setBadgeCount(MsgType.comment,
                    activity.commentCount.index);
            activity.setBadgeCount(MsgType.favor,
                    activity.favorCount.index);
            activity.setBadgeCount(MsgType.sys,
                    activity.sysCount.index);
            activity.tabAll.postDelayed(new HideLoadingOverlayRunnable(this),
                    1000L);
            // The pager adapter is built only on the first successful run; later runs keep the
            // existing adapter and its fragments.
            if (activity.pagerAdapter == null) {
                activity.pagerAdapter = new SceneMsgPagerAdapter(
                        activity,
                        activity.getSupportFragmentManager());
                activity.viewPager.setAdapter(activity.pagerAdapter);
            }
        } else {
            Toast.makeText(activity.activityContext,
                    message.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        message = new StringBuilder();
        // New Stats objects replace the previous run's results before the background fetches write
        // into them.
        activity.commentCount = new Stats();
        activity.favorCount = new Stats();
        activity.sysCount = new Stats();
        // Each preference key combines the user's uid and the kind name; for example, uid 42 with
        // comment gives KEY_MSG_COUNT_ID_42_comment. A missing key defaults to "0", and
        // Long.parseLong throws if the stored id is not a number.
        commentCount = Long
                .parseLong(ScenePrefs
                        .getInstance(activity.activityContext)
                        .getString(
                                String.format("KEY_MSG_COUNT_ID_%d_%s",
                                        Long.valueOf(activity.userInfo
                                                .getUapUid()),
                                        MsgType.comment.name()),
                                "0"));
        // Times stay strings and are sent exactly as stored, under keys prefixed
        // KEY_MSG_COUNT_BEF_TIME_ with the same uid and kind suffix.
        commentTime = ScenePrefs
                .getInstance(activity.activityContext)
                .getString(
                        String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s",
                                Long.valueOf(activity.userInfo.getUapUid()),
                                MsgType.comment.name()),
                        "0");
        favorCount = Long
                .parseLong(ScenePrefs
                        .getInstance(activity.activityContext)
                        .getString(
                                String.format("KEY_MSG_COUNT_ID_%d_%s",
                                        Long.valueOf(activity.userInfo.getUapUid()),
                                        MsgType.favor.name()),
                                "0"));
        favorTime = ScenePrefs
                .getInstance(activity.activityContext)
                .getString(
                        String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s",
                                Long.valueOf(activity.userInfo.getUapUid()),
                                MsgType.favor.name()),
                        "0");
        sysCount = Long.parseLong(ScenePrefs.getInstance(
                activity.activityContext).getString(
                        String.format("KEY_MSG_COUNT_ID_%d_%s",
                                Long.valueOf(activity.userInfo.getUapUid()),
                                MsgType.sys.name()), "0"));
        sysTime = ScenePrefs.getInstance(activity.activityContext)
                .getString(
                        String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s",
                                Long.valueOf(activity.userInfo.getUapUid()),
                                MsgType.sys.name()), "0");
    }

    @Override
    protected void onProgressUpdate(int progress) {
    }
}
