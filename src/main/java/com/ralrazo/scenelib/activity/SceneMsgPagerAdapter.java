package com.ralrazo.scenelib.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.fragment.SceneMsgFragment;

/**
 * Three-page pager for comment, favor and system messages; fragments keeps the latest fragment
 * made per position.
 */
class SceneMsgPagerAdapter extends FragmentPagerAdapter {
    private SceneMsgFragment fragments[];
    final SceneMsgActivity activity;

    public SceneMsgPagerAdapter(SceneMsgActivity scenemsgactivity,
            FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragments = new SceneMsgFragment[3];
        activity = scenemsgactivity;
    }

    public SceneMsgFragment getFragment(int i) {
        // Null until getItem has built that page.
        return fragments[i];
    }

    @Override
    public void finishUpdate(View view) {
        try {
            super.finishUpdate(view);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int i) {
        SceneMsgFragment scenemsgfragment = new SceneMsgFragment();
        Bundle bundle = new Bundle();
        if (i == 0) {
            bundle.putString("type", MsgType.comment.name());
        } else if (i == 1) {
            bundle.putString("type", MsgType.favor.name());
        } else {
            bundle.putString("type", MsgType.sys.name());
        }
        scenemsgfragment.setArguments(bundle);
        fragments[i] = scenemsgfragment;
        return scenemsgfragment;
    }
}
