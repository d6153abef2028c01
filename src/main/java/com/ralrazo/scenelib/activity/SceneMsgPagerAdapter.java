/*
 * Supplies three message pages to a ViewPager: one SceneMsgFragment each for comment, favor and
 * sys, in that order. getItem builds a fragment with the kind name in its "type" argument and
 * stores it in a three-slot array, from which getFragment returns it later.
 */
package com.ralrazo.scenelib.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.fragment.SceneMsgFragment;

class SceneMsgPagerAdapter extends FragmentPagerAdapter {
    /**
     * Slot i holds the fragment built by getItem(i) and stays null until the pager asks for that
     * page.
     */
    private SceneMsgFragment fragments[];
    final SceneMsgActivity activity;

    public SceneMsgPagerAdapter(SceneMsgActivity activity,
            FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments = new SceneMsgFragment[3];
        this.activity = activity;
    }

    public SceneMsgFragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public void finishUpdate(View view) {
        // Exceptions from the base finishUpdate are printed and swallowed, so they do not
        // propagate to the caller.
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
    public Fragment getItem(int position) {
        SceneMsgFragment fragment = new SceneMsgFragment();
        Bundle bundle = new Bundle();
        // Position 0 maps to comment, 1 to favor, and any other position to sys.
        if (position == 0) {
            bundle.putString("type", MsgType.comment.name());
        } else if (position == 1) {
            bundle.putString("type", MsgType.favor.name());
        } else {
            bundle.putString("type", MsgType.sys.name());
        }
        fragment.setArguments(bundle);
        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position. A fragment restored by the manager therefore never passes through here, and
        // its slot stays null.
        fragments[position] = fragment;
        return fragment;
    }
}
