/*
 * Post fragment whose content view is inflated from activity_user_photos into the given container;
 * it also supplies a source tag for the base class.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UserListPostFragment extends BasePostFragment {

	@Override
	protected String getSourceTag() {
		return UserListPostFragment.class.getClass().getName();
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_user_photos,
				container);
	}

}
