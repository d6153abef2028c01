/*
 * Looks up resource ids at runtime by name and type in the given context's package and stores each
 * in a public static int on a holder class: ArrayIds, ColorIds, DimenIds, DrawableIds2, ViewIds,
 * ViewIds2, LayoutIds2, RawIds, StringIds, StringIds2 or StyleIds2. Other classes here read those
 * fields directly, for example AdPagerAdapter reads DrawableIds2.adLogo and TitleBarViews reads
 * ViewIds.btnLeft, so this must run before them. Each call re-resolves and overwrites every field.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.res.Resources;

/**
 * Has no state of its own; all results live in other classes' static fields.
 */
public final class ResourceIds2 {
	// Resolves the SDK's resource ids by name in the host application's package.
	public static void loadResourceIds(Context ctx) {
		// Resources and package name come from the same context, so every lookup searches that
		// context's package.
		final Resources resources = ctx.getResources();
		// getIdentifier returns 0 for a name and type pair it cannot find, and that 0 is stored as
		// is; lookups match the name string exactly, so renaming a resource means changing its
		// string here as well.
		final String pkgName = ctx.getPackageName();

		// The type argument is part of the key: the same name under another type is a separate
		// resource with its own id.
		ArrayIds.progressHint = resources.getIdentifier("nd_progress_hint", "array" , pkgName);

		// nd_page_data_empty is looked up twice, as this color and as the string for
		// StringIds.pageDataEmpty; the differing types give two different ids.
		ColorIds.pageDataEmptyColor = resources.getIdentifier("nd_page_data_empty", "color" , pkgName);

		// These are ids of dimen resources, not sizes; a caller must still ask Resources for the
		// actual value.
		DimenIds.galleryHeight = resources.getIdentifier("nd_gallery_height", "dimen" , pkgName);
		DimenIds.galleryWidth = resources.getIdentifier("nd_gallery_width", "dimen" , pkgName);

		// adLogo is the fallback image AdPagerAdapter passes along with every banner URL.
		DrawableIds2.adLogo = resources.getIdentifier("nd_ad_logo", "drawable" , pkgName);
		// nd_detail_expand is resolved both as this drawable and as the view id for
		// ViewIds.detailExpand; the type keeps the two apart.
		DrawableIds2.detailExpand = resources.getIdentifier("nd_detail_expand", "drawable" , pkgName);
		DrawableIds2.detailShrink = resources.getIdentifier("nd_detail_shrink", "drawable" , pkgName);
		DrawableIds2.divideline = resources.getIdentifier("nd_divideline", "drawable" , pkgName);
		// nd_download also resolves as a string, stored twice in StringIds.download and
		// StringIds.DOWNLOAD, which therefore hold equal values.
		DrawableIds2.download = resources.getIdentifier("nd_download", "drawable" , pkgName);
		DrawableIds2.gameLogo = resources.getIdentifier("nd_game_logo", "drawable" , pkgName);
		DrawableIds2.gcGamePhotoDefault = resources.getIdentifier("nd_gc_game_photo_default", "drawable" , pkgName);
		DrawableIds2.heiNavBg = resources.getIdentifier("nd_hei_nav_bg", "drawable" , pkgName);
		DrawableIds2.horizontalLine = resources.getIdentifier("nd_horizontal_line", "drawable" , pkgName);
		DrawableIds2.indicatorBg = resources.getIdentifier("nd_indicator_bg", "drawable" , pkgName);
		DrawableIds2.listLoadingBg = resources.getIdentifier("nd_list_loading_bg", "drawable" , pkgName);
		DrawableIds2.loadingProgress = resources.getIdentifier("nd_loading_progress", "drawable" , pkgName);
		DrawableIds2.navButton1 = resources.getIdentifier("nd_nav_button_1", "drawable" , pkgName);
		DrawableIds2.navButton1hover = resources.getIdentifier("nd_nav_button_1hover", "drawable" , pkgName);
		DrawableIds2.networkEmptyData = resources.getIdentifier("nd_network_empty_data", "drawable" , pkgName);
		// nd_open likewise resolves as a string into both StringIds.open and StringIds.OPEN.
		DrawableIds2.open = resources.getIdentifier("nd_open", "drawable" , pkgName);
		DrawableIds2.progressHintBg = resources.getIdentifier("nd_progress_hint_bg", "drawable" , pkgName);
		// titleBarButtonSelector is a drawable, separate from the style StyleIds2.titleBarButton
		// resolved from a different name.
		DrawableIds2.titleBarButtonSelector = resources.getIdentifier("nd_title_bar_button_selector", "drawable" , pkgName);

		// From here view ids use type "id"; TitleBarViews finds its buttons and title through
		// btnLeft, tvTitle and btnRight in this group.
		ViewIds.cpiScreenshot = resources.getIdentifier("cpi_screenshot", "id" , pkgName);
		ViewIds.gpgScreenshot = resources.getIdentifier("gpg_screenshot", "id" , pkgName);
		ViewIds.linDownload = resources.getIdentifier("lin_download", "id" , pkgName);
		ViewIds.vpScreenshot = resources.getIdentifier("vp_screenshot", "id" , pkgName);
		ViewIds.vScrollView = resources.getIdentifier("nd_v_scroll_view", "id" , pkgName);
		ViewIds.tvTitle = resources.getIdentifier("nd_tv_title", "id" , pkgName);
		// nd_title_bar serves as a view id here, again for ViewIds2.titleBar, and as a layout name
		// for LayoutIds2.titleBar.
		ViewIds.titleBar = resources.getIdentifier("nd_title_bar", "id" , pkgName);
		ViewIds.text = resources.getIdentifier("nd_text", "id" , pkgName);
		// progressbar and progressBar are separate fields from the separate names nd_progressbar
		// and nd_progress_bar; using one in place of the other finds a different view.
		ViewIds.progressbar = resources.getIdentifier("nd_progressbar", "id" , pkgName);
		ViewIds.progressTip = resources.getIdentifier("nd_progress_tip", "id" , pkgName);
		ViewIds.progressBar = resources.getIdentifier("nd_progress_bar", "id" , pkgName);
		ViewIds.listviewTemplate = resources.getIdentifier("nd_listview_template", "id" , pkgName);
		// ViewIds.icon and ViewIds.ICON both come from nd_icon, so they hold equal values after
		// this method runs.
		ViewIds.icon = resources.getIdentifier("nd_icon", "id" , pkgName);
		ViewIds.guidePager = resources.getIdentifier("nd_guide_pager", "id" , pkgName);
		ViewIds.gameTvState = resources.getIdentifier("nd_game_tv_state", "id" , pkgName);
		ViewIds.gameState = resources.getIdentifier("nd_game_state", "id" , pkgName);
		ViewIds.gameReward = resources.getIdentifier("nd_game_reward", "id" , pkgName);
		ViewIds.gameName = resources.getIdentifier("nd_game_name", "id" , pkgName);
		ViewIds.gameIvState = resources.getIdentifier("nd_game_iv_state", "id" , pkgName);
		ViewIds.gameIcon = resources.getIdentifier("nd_game_icon", "id" , pkgName);
		// The gameDesc version, update, require and company view ids share names with the
		// StringIds strings of the same fields below, differing only in resource type.
		ViewIds.gameDescVersion = resources.getIdentifier("nd_game_desc_version", "id" , pkgName);
		ViewIds.gameDescUpdate = resources.getIdentifier("nd_game_desc_update", "id" , pkgName);
		ViewIds.gameDescRequire = resources.getIdentifier("nd_game_desc_require", "id" , pkgName);
		ViewIds.gameDescCompany = resources.getIdentifier("nd_game_desc_company", "id" , pkgName);
		ViewIds.gameDesc = resources.getIdentifier("nd_game_desc", "id" , pkgName);
		ViewIds.emptyTxt = resources.getIdentifier("nd_empty_txt", "id" , pkgName);
		ViewIds.detailExpand = resources.getIdentifier("nd_detail_expand", "id" , pkgName);
		ViewIds.detailContentTitle = resources.getIdentifier("nd_detail_content_title", "id" , pkgName);
		ViewIds.descrption = resources.getIdentifier("nd_descrption", "id" , pkgName);
		ViewIds.contentLayout = resources.getIdentifier("nd_content_layout", "id" , pkgName);
		ViewIds.btnRight = resources.getIdentifier("nd_btn_right", "id" , pkgName);
		ViewIds.btnLeft = resources.getIdentifier("nd_btn_left", "id" , pkgName);
		// adPager resolves nd_ad_pager, while adsPager further down resolves the different name
		// nd_ads_pager, so the two can hold different ids.
		ViewIds.adPager = resources.getIdentifier("nd_ad_pager", "id" , pkgName);

		// Layout ids are for inflation; GameListAdapter inflates LayoutIds2.gameListItem for every
		// row.
		LayoutIds2.detailBaseInfo = resources.getIdentifier("nd_detail_base_info", "layout" , pkgName);
		LayoutIds2.detailContentPage = resources.getIdentifier("nd_detail_content_page", "layout" , pkgName);
		LayoutIds2.detailContentTitle = resources.getIdentifier("nd_detail_content_title", "layout" , pkgName);
		LayoutIds2.detailScreenshot = resources.getIdentifier("nd_detail_screenshot", "layout" , pkgName);
		LayoutIds2.fileProgressDownload = resources.getIdentifier("nd_file_progress_download", "layout" , pkgName);
		LayoutIds2.gameHall = resources.getIdentifier("nd_game_hall", "layout" , pkgName);
		LayoutIds2.gameListItem = resources.getIdentifier("nd_game_list_item", "layout" , pkgName);
		LayoutIds2.loadingView = resources.getIdentifier("nd_loading_view", "layout" , pkgName);
		LayoutIds2.titleBar = resources.getIdentifier("nd_title_bar", "layout" , pkgName);

		// Only the raw resource's id is stored; opening its stream is up to the caller.
		RawIds.channel = resources.getIdentifier("nd_channel", "raw" , pkgName);

		// appListFail is the toast text ListChangeCallback shows when the list request fails with
		// no apps on hand.
		StringIds.appListFail = resources.getIdentifier("nd_app_list_fail", "string" , pkgName);
		StringIds.btnBack = resources.getIdentifier("nd_btn_back", "string" , pkgName);
		StringIds.btnCancel = resources.getIdentifier("nd_btn_cancel", "string" , pkgName);
		StringIds.btnComplete = resources.getIdentifier("nd_btn_complete", "string" , pkgName);
		StringIds.btnConfirm = resources.getIdentifier("nd_btn_confirm", "string" , pkgName);
		StringIds.close = resources.getIdentifier("nd_close", "string" , pkgName);
		StringIds.continueDownload = resources.getIdentifier("nd_continue_download", "string" , pkgName);
		StringIds.continueDownloadQueue = resources.getIdentifier("nd_continue_download_queue", "string" , pkgName);
		StringIds.download = resources.getIdentifier("nd_download", "string" , pkgName);
		StringIds.downloading = resources.getIdentifier("nd_downloading", "string" , pkgName);
		StringIds.gameDescCompany = resources.getIdentifier("nd_game_desc_company", "string" , pkgName);
		StringIds.gameDescFmt = resources.getIdentifier("nd_game_desc_fmt", "string" , pkgName);
		StringIds.gameDescOther = resources.getIdentifier("nd_game_desc_other", "string" , pkgName);
		StringIds.gameDescRequire = resources.getIdentifier("nd_game_desc_require", "string" , pkgName);
		StringIds.gameDescUpdate = resources.getIdentifier("nd_game_desc_update", "string" , pkgName);
		StringIds.gameDescVersion = resources.getIdentifier("nd_game_desc_version", "string" , pkgName);
		StringIds.gameDetailFail = resources.getIdentifier("nd_game_detail_fail", "string" , pkgName);
		StringIds.gameDetailTitle = resources.getIdentifier("nd_game_detail_title", "string" , pkgName);
		StringIds.gameDownloadPercentFmt = resources.getIdentifier("nd_game_download_percent_fmt", "string" , pkgName);
		StringIds.gameScreenshot = resources.getIdentifier("nd_game_screenshot", "string" , pkgName);
		StringIds.gcEmptyTipDownloadFail = resources.getIdentifier("nd_gc_empty_tip_download_fail", "string" , pkgName);
		StringIds.gcLoadingTip = resources.getIdentifier("nd_gc_loading_tip", "string" , pkgName);
		StringIds.hasInstall = resources.getIdentifier("nd_has_install", "string" , pkgName);
		StringIds.install = resources.getIdentifier("nd_install", "string" , pkgName);
		StringIds.loadfailTip = resources.getIdentifier("nd_loadfail_tip", "string" , pkgName);
		StringIds.noSdcardDownloadFail = resources.getIdentifier("nd_no_sdcard_download_fail", "string" , pkgName);
		StringIds.open = resources.getIdentifier("nd_open", "string" , pkgName);
		StringIds.pageDataEmpty = resources.getIdentifier("nd_page_data_empty", "string" , pkgName);
		StringIds.startDownload = resources.getIdentifier("nd_start_download", "string" , pkgName);
		StringIds.startupFail = resources.getIdentifier("nd_startup_fail", "string" , pkgName);

		// Style ids use type "style"; StyleIds2 holds just these three.
		StyleIds2.screenshotDialog = resources.getIdentifier("nd_screenshot_dialog", "style" , pkgName);
		StyleIds2.titleBarButton = resources.getIdentifier("nd_title_bar_button", "style" , pkgName);
		StyleIds2.titleBarLabel = resources.getIdentifier("nd_title_bar_label", "style" , pkgName);

		// Ids the game centre reads under these names.
		ViewIds.ACTION_BUTTON = resources.getIdentifier("nd_action_button", "id" , pkgName);
		ViewIds.ACTION_ICON = resources.getIdentifier("nd_action_icon", "id" , pkgName);
		ViewIds.ACTION_TEXT = resources.getIdentifier("nd_action_text", "id" , pkgName);
		ViewIds.ICON = resources.getIdentifier("nd_icon", "id" , pkgName);
		ViewIds.INFO = resources.getIdentifier("nd_info", "id" , pkgName);
		ViewIds.NAME = resources.getIdentifier("nd_name", "id" , pkgName);
		ViewIds.adsPager = resources.getIdentifier("nd_ads_pager", "id" , pkgName);
		ViewIds.content = resources.getIdentifier("nd_content", "id" , pkgName);
		ViewIds.gameStateText = resources.getIdentifier("nd_game_state_text", "id" , pkgName);
		ViewIds.progress = resources.getIdentifier("nd_progress", "id" , pkgName);
		StringIds.APP_INFO_FORMAT = resources.getIdentifier("nd_app_info_format", "string" , pkgName);
		// DOWNLOAD, DOWNLOADING and OPEN repeat the lookups made above for download, downloading
		// and open, so each of those strings has two fields with the same id.
		StringIds.DOWNLOAD = resources.getIdentifier("nd_download", "string" , pkgName);
		StringIds.DOWNLOADING = resources.getIdentifier("nd_downloading", "string" , pkgName);
		StringIds.DOWNLOAD_STARTED = resources.getIdentifier("nd_download_started", "string" , pkgName);
		StringIds.OPEN = resources.getIdentifier("nd_open", "string" , pkgName);
		// back comes from nd_back, a name separate from nd_btn_back for btnBack and from
		// nd_back_button_text for StringIds2.backButtonText.
		StringIds.back = resources.getIdentifier("nd_back", "string" , pkgName);
		StringIds.noSdcard = resources.getIdentifier("nd_no_sdcard", "string" , pkgName);
		StringIds.progressFormat = resources.getIdentifier("nd_progress_format", "string" , pkgName);
		StringIds.startGame = resources.getIdentifier("nd_start_game", "string" , pkgName);
		StringIds.waiting = resources.getIdentifier("nd_waiting", "string" , pkgName);
		// DEFAULT_ICON and defaultIcon, three lines down, both resolve nd_default_icon.
		DrawableIds2.DEFAULT_ICON = resources.getIdentifier("nd_default_icon", "drawable" , pkgName);
		DrawableIds2.DOWNLOAD_ICON = resources.getIdentifier("nd_download_icon", "drawable" , pkgName);
		DrawableIds2.OPEN_ICON = resources.getIdentifier("nd_open_icon", "drawable" , pkgName);
		DrawableIds2.defaultIcon = resources.getIdentifier("nd_default_icon", "drawable" , pkgName);
		DrawableIds2.defaultScreenshot = resources.getIdentifier("nd_default_screenshot", "drawable" , pkgName);
		DrawableIds2.indicatorBackground = resources.getIdentifier("nd_indicator_background", "drawable" , pkgName);
		DrawableIds2.photoPlaceholder = resources.getIdentifier("nd_photo_placeholder", "drawable" , pkgName);
		// ViewIds2 is a second holder for view ids; its titleBar repeats the nd_title_bar lookup
		// already stored in ViewIds.titleBar.
		ViewIds2.authorText = resources.getIdentifier("nd_author_text", "id" , pkgName);
		ViewIds2.descriptionText = resources.getIdentifier("nd_description_text", "id" , pkgName);
		ViewIds2.expandButton = resources.getIdentifier("nd_expand_button", "id" , pkgName);
		ViewIds2.firmwareText = resources.getIdentifier("nd_firmware_text", "id" , pkgName);
		ViewIds2.headerLayout = resources.getIdentifier("nd_header_layout", "id" , pkgName);
		ViewIds2.iconImage = resources.getIdentifier("nd_icon_image", "id" , pkgName);
		ViewIds2.infoText = resources.getIdentifier("nd_info_text", "id" , pkgName);
		ViewIds2.pageIndicator = resources.getIdentifier("nd_page_indicator", "id" , pkgName);
		ViewIds2.photoGallery = resources.getIdentifier("nd_photo_gallery", "id" , pkgName);
		ViewIds2.stateButton = resources.getIdentifier("nd_state_button", "id" , pkgName);
		ViewIds2.summaryText = resources.getIdentifier("nd_summary_text", "id" , pkgName);
		ViewIds2.titleBar = resources.getIdentifier("nd_title_bar", "id" , pkgName);
		ViewIds2.titleText = resources.getIdentifier("nd_title_text", "id" , pkgName);
		ViewIds2.updateTimeText = resources.getIdentifier("nd_update_time_text", "id" , pkgName);
		ViewIds2.versionText = resources.getIdentifier("nd_version_text", "id" , pkgName);
		ViewIds2.viewPager = resources.getIdentifier("nd_view_pager", "id" , pkgName);
		// These two assignments join the LayoutIds2 fields filled earlier, so LayoutIds2 is
		// written from two places in this method.
		LayoutIds2.gameDetail = resources.getIdentifier("nd_game_detail", "layout" , pkgName);
		LayoutIds2.screenshotViewer = resources.getIdentifier("nd_screenshot_viewer", "layout" , pkgName);
		StringIds2.backButtonText = resources.getIdentifier("nd_back_button_text", "string" , pkgName);
		StringIds2.categorySizeFormat = resources.getIdentifier("nd_category_size_format", "string" , pkgName);
		StringIds2.detailUnavailable = resources.getIdentifier("nd_detail_unavailable", "string" , pkgName);
		StringIds2.downloadFailedFormat = resources.getIdentifier("nd_download_failed_format", "string" , pkgName);
		// Final assignment; once the method returns, every field set above holds either a found id
		// or 0.
		StringIds2.screenshotTitle = resources.getIdentifier("nd_screenshot_title", "string" , pkgName);
	}
}
