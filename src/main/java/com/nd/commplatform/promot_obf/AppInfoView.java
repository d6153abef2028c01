/*
 * Shows an app's detail page: the constructor inflates the layout and caches its child views, then
 * bind fills the header, description, screenshot gallery and info fields, in that order, from an
 * AppDetail and an NdAppEntry. The download state button is tied to the entry's identifier and
 * version code through a DownloadListenerRegistry, and refreshStateButton, onResume and onPause
 * act on that registry. recycle releases the gallery and icon images, and getRootView hands the
 * inflated tree to the caller.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.nd.commplatform.widget.ExpandableTextView;
import com.nd.commplatform.widget.GamePhotoGallery;
import com.nd.commplatform.widget.NdGameStateButton;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.text.DecimalFormat;

public class AppInfoView
{

	private static final int MAX_SUMMARY_LENGTH = 100;
	/**
	 * Registry that links stateButton to the entry's identifier and version code; bindHeader and
	 * refreshStateButton register the button with it, and the lifecycle methods delegate to it.
	 */
	private DownloadListenerRegistry viewStateHelper = new DownloadListenerRegistry();

	private SmartImageView iconView;
	private TextView titleView;
	private TextView infoView;
	private TextView versionView;
	private NdGameStateButton stateButton;
	ImageView expandButton;
	private GamePhotoGallery photoGallery;
	private boolean expanded;
	ExpandableTextView descriptionView;
	private Spanned descriptionHtml;
	private ViewGroup headerContainer;
	private AppDetail detail;
	private NdAppEntry appEntry;
	ContentDialog dialog;
	View rootView;

	public AppInfoView(Context context)
	{
		rootView = View.inflate(context, LayoutIds2.detailBaseInfo, null);
		findViews();
	}

	/**
	 * Picks a unit by size: 500 gives "500B" and 2048 gives "2.0KB". At or above 1024 × 1021 bytes
	 * the value is divided by that same product, so 2,091,008 gives "2.0MB".
	 */
	private static String formatSize(long size)
	{
		if (size < 1024L)
		{
			return String.valueOf(size) + "B";
		}
		else if (size >= 1024L * 1021)
		{
			return new DecimalFormat("0.0").format(size / (1024.0 * 1021))
					+ "MB";
		}
		else
		{
			return new DecimalFormat("0.0").format(size / 1024.0) + "KB";
		}
	}

	/**
	 * Looks the view up under rootView on every call, so the id must resolve to a TextView there
	 * or the cast or setText fails.
	 */
	private void setTextById(int id, String val)
	{
		TextView view = (TextView) rootView.findViewById(id);
		view.setText(val);
	}

	private void findViews()
	{
		headerContainer = (ViewGroup) rootView.findViewById(ViewIds2.headerLayout);
		// Opaque light grey, since the alpha byte is FF.
		headerContainer.setBackgroundColor(0xFFEEEEEE);
		iconView = (SmartImageView) headerContainer
				.findViewById(ViewIds2.iconImage);
		titleView = (TextView) headerContainer.findViewById(ViewIds2.titleText);
		infoView = (TextView) headerContainer.findViewById(ViewIds2.infoText);
		versionView = (TextView) headerContainer
				.findViewById(ViewIds2.summaryText);

		stateButton = (NdGameStateButton) rootView
				.findViewById(ViewIds2.stateButton);
		photoGallery = (GamePhotoGallery) rootView
				.findViewById(ViewIds2.photoGallery);
	}

	private void bindHeader()
	{
		// The default drawable shows until the icon URL has loaded, or when it fails to load.
		iconView.setImageUrl(detail.getIconUrl(), Integer.valueOf(DrawableIds2.defaultIcon));
		titleView.setText(detail.getAppName());
		// Fills the category-and-size format string with the entry's category name and its file
		// size run through formatSize.
		infoView.setText(this.rootView.getContext().getResources()
				.getString(
						StringIds2.categorySizeFormat,
						appEntry.getCategoryName(),
						formatSize(appEntry.getFileSize())));
		
		String summary = appEntry.getSummary();

		versionView.setText(summary);
		versionView.requestFocus();
		// Registers the button, gives it the entry's package, and then binds it to the identifier
		// and version code, so it reflects that exact version's download.
		viewStateHelper.addListener(stateButton);
		stateButton.bindPackage(appEntry);
		viewStateHelper.bindListener(stateButton, appEntry.getIdentifier(),
				appEntry.getVersionCodeAsInt());
	}

	private void bindDescription()
	{

		descriptionHtml = Html.fromHtml(detail.getDescription());

		descriptionView = (ExpandableTextView) rootView
				.findViewById(ViewIds2.descriptionText);
		descriptionView.setText(descriptionHtml);
		expandButton = (ImageView) rootView.findViewById(ViewIds2.expandButton);
		// The expand button must be found before this call, because the text view is tied to it
		// here along with the value 4.
		descriptionView.bind(expandButton, 4);

		expandButton.setOnClickListener(new ExpandToggleListener(this));
	}

	private void bindScreenshots()
	{
		String[] images = detail.getImages();
		// A null or empty image array hides the gallery, so no tap listener is attached in that
		// case.
		if (images == null || images.length == 0)
		{
			photoGallery.setVisibility(View.GONE);
		}
		else
		{
			photoGallery.setVisibility(View.VISIBLE);
			photoGallery.setImage(images);
			photoGallery.setOnPhotoClickListener(new TipsClickListener(this,
					images));
		}
		
	}

	// 基本信息
	private void bindInfoFields()
	{
		setTextById(ViewIds2.versionText, detail.getVersionName());
		setTextById(ViewIds2.authorText, detail.getAuthor());
		String updateTime = detail.getUpdateTime();
		// Keeps at most the first 10 characters, so a 19-character value is cut to 10.
		// getUpdateTime must not return null here.
		setTextById(ViewIds2.updateTimeText, updateTime.length() > 10 ? updateTime.substring(0, 10) : updateTime);
		setTextById(ViewIds2.firmwareText,detail.getFirmwareVersions());
	}

	public void onResume()
	{
		viewStateHelper.unbindAll();
	}

	public void onPause()
	{
		viewStateHelper.clearBindings();
	}

	public void bind(AppDetail detail, NdAppEntry appEntry)
	{

		this.appEntry = appEntry;
		this.detail = detail;
		// Both fields are stored before this check, so a null entry leaves refreshStateButton
		// doing nothing later and no view is filled.
		if (this.detail == null || this.appEntry == null)
		{
			return;
		}

		bindHeader();
		bindDescription();
		bindScreenshots();
		bindInfoFields();
	}

	public void refreshStateButton()
	{
		if (appEntry != null)
		{
			// Drops the button's current binding, then binds it again from the stored entry, so
			// the button follows any change in the entry's state.
			this.viewStateHelper.unbindListener(stateButton);
			stateButton.bindPackage(appEntry);
			this.viewStateHelper.bindListener(stateButton,
					appEntry.getIdentifier(), appEntry.getVersionCodeAsInt());
		}
	}

	public View getRootView()
	{
		return rootView;
	}

	public void recycle()
	{
		// These checks skip any view that findViews did not find in the layout.
		if (photoGallery != null)
		{
			photoGallery.recycle();
		}
		if (iconView != null)
		{
			iconView.releaseImage();
		}
	}
}
