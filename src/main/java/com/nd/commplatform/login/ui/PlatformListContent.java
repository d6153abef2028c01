/*
 * Shows the third-party login platforms, one row per platform. The list arrives through
 * ContentManager's result store under key 4001, and a forced onLoad takes it, builds the rows and
 * removes the stored result. Each row's clickable layout carries its platform as a tag for one
 * shared click listener, and its icon loads through PlatformManager with a callback registered on
 * this content.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class PlatformListContent extends NdFrameInnerContent {
	/**
	 * The last list taken from the result store; its elements are cast to NdThirdPartyPlatform.
	 */
	private List platforms;

	public PlatformListContent(Context context) {
		super(context);
		return;
	}
	
	private void bindPlatformIcon(ImageView iconImageView,
			final NdThirdPartyPlatform platform) {
		PlatformIconCallback callback;
		callback = new PlatformIconCallback(this, iconImageView, platform);
		// The callback is registered with this content before PlatformManager is asked for the
		// icon, which is keyed by platform type and checksum; the callback holds the image view
		// and platform to fill in.
		addCallbackAny(callback);
		PlatformManager.getInstance().loadPlatformIcon(
			platform.getType(),
			platform.getCheckSum(),
			getContext(),
			callback
		);
		return;
	}
	
	/**
	 * A null list adds nothing. Rows are appended to the group without removing children it
	 * already has.
	 */
	private void showPlatforms(List platforms) {
		ThirdPlatformClickListener listener;
		LayoutInflater inflater;
		int t;
		ImageView iconImageView;
		TextView nameTextView;
		View separatorView;
		NdThirdPartyPlatform platform;
		View frameView;
		LinearLayout.LayoutParams layoutParams;
		ViewGroup contentView;

		if (platforms != null) {
			// A single listener instance serves every row, and each row's clickable layout gets
			// its own platform as a tag.
			listener = new ThirdPlatformClickListener(this);
			contentView = ((ViewGroup) findViewById(R.IdRes.ndAccountOtherLoginGroup));
			inflater = LayoutInflater.from(getContext());
			t = platforms.size();
			for (int i = 0; i < t; i++) {
				platform = (NdThirdPartyPlatform) platforms.get(i);
				frameView = inflater.inflate(R.LayoutRes.ndThirdplatformItem, null);
				frameView.findViewById(R.IdRes.ndInviteSinafriendLayout).setTag(platform);
				frameView.findViewById(R.IdRes.ndInviteSinafriendLayout)
						.setOnClickListener(listener);
				nameTextView = (TextView) frameView
						.findViewById(R.IdRes.ndNameId);
				// The row label is a format string with the platform name as its argument.
				nameTextView.setText(getContext().getString(
						R.StringRes.ndAccountOtherLoginOtherFormat,
						platform.getName()
				));
				iconImageView = ((ImageView) frameView
						.findViewById(R.IdRes.ndSinaImageId));
				bindPlatformIcon(iconImageView, platform);
				separatorView = frameView.findViewById(R.IdRes.ndSinaSperatorLineId);
				// The first row hides its separator and every later row shows it.
				if (i == 0)
					separatorView.setVisibility(View.GONE);
				else
					separatorView.setVisibility(View.VISIBLE);
				// Each row fills the group's width and takes the height of its own content.
				layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				);
				contentView.addView(frameView, layoutParams);
			}
		}
	}

	@Override
	protected void onCreateContent() {
		enabled = true;
		scrollable = true;
		title = getContext().getString(R.StringRes.ndAccountOtherLoginTitle);
		pending = false;
		subtitle = null;
		clickListener = null;
		reloading = false;
		loaded = true;
		return;
	}

	@Override
	protected void onLoad(boolean forced, int pageIndex) {
		LoginResult result;
		// Only acts when forced is set, and consumes the stored result so that it is shown once.
		if (forced) {
			// 4001 is the key under which the platform list is stored in ContentManager.
			result = ContentManager.getResult(4001);
			if (result != null) {
				platforms = (List) result.get("list");
				showPlatforms(platforms);
				ContentManager.removeResult(4001);
			}
		}
		return;
	}

	@Override
	protected void onViewCreated(View view) {
		// nothing
		return;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.LayoutRes.ndAccountOtherLogin, null);
	}
}
