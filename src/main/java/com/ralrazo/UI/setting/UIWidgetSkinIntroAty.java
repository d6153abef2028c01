/*
 * Detail screen for one widget skin, taken from SkinManager's current-skin slot, which onCreate
 * empties right after reading. onCreate needs a skin before initViews wires buttons by install
 * state. bindSkinInfo then fills the texts and requests the preview; both read skinInfo, and
 * bindSkinInfo uses the views initViews looked up. The preview comes back either directly from
 * loadBitmap or through the SkinIntroBitmapCallback passed as its listener, and showPreview
 * switches among image, loading bar and empty text. Clicks apply the skin to the widget, start a
 * DownloadSkinThread, or open a delete confirmation. showInstallResult and updateSetupButton hide
 * the set button when the widget already uses this skin's folder.
 */
package com.ralrazo.UI.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.skin.ItemInfo;
import com.ralrazo.skincache.LoadCallback;
import com.ralrazo.skincache.SkinManager;
import com.nd.calendar.util.FileHelp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class UIWidgetSkinIntroAty extends UIBaseAty implements View.OnClickListener{

	private String logTag = "UIWidgetSkinIntroAty";
	SkinManager skinManager;
	ItemInfo skinInfo;
	private final int stateSetup = 2;
	private final int stateDownload = 3;
	private final int stateDelete = 4;
	private final int stateLoading = 5;
	/**
	 * Static, so it is shared by every instance; bindSkinInfo replaces it with a new
	 * SkinIntroHandler each time a screen finishes binding.
	 */
	static Handler refreshHandler;
	/**
	 * When true, a download click only shows a toast instead of starting another thread.
	 */
	boolean downloading = false;
	/**
	 * Static, so the reference outlives this activity instance; assigned only by the download
	 * click.
	 */
	private static Thread downloadThread;
	private TextView titleText;
	private TextView summaryText;
	private TextView authorText;
	private TextView sizeText;
	private TextView dateText;
	private TextView extraText;
	private RatingBar ratingBar;
	private ImageView previewImage;
	private Button setupButton;
	private Button downloadButton;
	private Button deleteButton;
	private TextView statusText;
	/**
	 * Passed to skinManager.loadBitmap as the listener for the preview image.
	 */
	LoadCallback downloadListener = new SkinIntroBitmapCallback(this);
	private TextView emptyText;
	private ProgressBar loadingBar;
	
	/**
	 * 安装结果提示信息
	 * @param result	安装结果，为1时提示皮肤更新成功
	 */
	final void showInstallResult(int result) {
		statusText.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);
		downloadButton.setVisibility(View.GONE);
		setupButton.setVisibility(View.VISIBLE);
		if (result == 1) {
			Toast.makeText(this.getApplicationContext(),
					"　插件皮肤更新成功。\n若皮肤错误，请重新设置。", Toast.LENGTH_LONG).show();
		}
		// Same rule as updateSetupButton: with a stored widget skin path, the set button is hidden
		// when this skin has no folder or the paths are equal, e.g. stored "skin1/" and folder
		// "skin1/".
		String oldPath = WidgetHelper.getWidgetSkinPath(this);
		if (TextUtils.isEmpty(oldPath) == false) {
			String newPath = skinInfo.getFolder();
			if (TextUtils.isEmpty(newPath) || oldPath.equals(newPath)) {
				Log.d(logTag, "GONE");
				setupButton.setVisibility(View.GONE);
				return;
			}
		}
		Log.d(logTag, "visiable");
		// Reached when no widget skin path is stored or it differs from this skin's folder.
		setupButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Needs initViews to have run, since every view field used here is assigned there.
	 */
	private void bindSkinInfo() {
		// A rating of 0 or less hides the bar instead of showing empty stars.
		if (skinInfo.getRating() > 0) {
			ratingBar.setRating(skinInfo.getRating());
		}
		else {
			ratingBar.setVisibility(View.GONE);
		}
		
		if (skinInfo.getUpdateTime() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			dateText.setText(formatter.format(skinInfo.getUpdateTime()));
		}
		else {
			// Missing values hide the whole row container, not just the text view.
			findViewById(R.id.skin_intro_date_container).setVisibility(View.GONE);
		}
		String author = skinInfo.getAuthor();
		if ((author != null) && (author.length() > 0)) {
			authorText.setText(author);
		}
		else {
			findViewById(R.id.skin_intro_author_container).setVisibility(View.GONE);
		}
		String intro = skinInfo.getDescription();
		if ((intro != null) && (intro.length() > 0)) {
			extraText.setText(intro);
		}
		
		// Bytes are divided by 1024 and grouped by thousands with a literal K; e.g. 2,560,000
		// gives 2500, shown as "2,500K".
		if (skinInfo.getFileSize() > 0) {
			DecimalFormat df = new DecimalFormat("###,###K");
			sizeText.setText(df.format(skinInfo.getFileSize() / 1024));
		}
		else {
			findViewById(R.id.skin_intro_size_container).setVisibility(View.GONE);
		}

		String skinIndex;
		
		// Online skins not yet installed load from their preview URL; installed or local skins
		// load from folder plus file name.
		if (skinInfo.isInstalled() == false && skinInfo.isOnlineOrLocal()) {
			skinIndex = skinInfo.getPreviewUrl();
		}
		else {
			skinIndex = skinInfo.getFolder() + skinInfo.getFileName();
		}
		Bitmap bmp = skinManager.loadBitmap(skinInfo.getSkinId(), skinIndex, downloadListener);

		// A null bitmap with false keeps the loading bar showing rather than the empty-image text.
		showPreview(bmp, false);
		
		updateSetupButton();
		
		if (skinInfo.getName() != null) {
			titleText.setText(skinInfo.getName());
		}
		summaryText.setText(skinInfo.getDescription());
		
		// Created last, so the static handler exists only once the views are bound.
		refreshHandler = new SkinIntroHandler(this);
	}

	/**
	 * 显示提示对话框，确认用户是否删除皮肤
	 */
	private void confirmDelete() {
		// A negative id marks a Lumen desktop theme (the built-in default skin uses -1), so
		// nothing is offered here except a toast.
		if (skinInfo.getSkinId() < 0) {
			Toast.makeText(this.getApplicationContext(), "该皮肤是Lumen桌面主题，请在Lumen桌面的主题管理中进行操作。",
					Toast.LENGTH_LONG).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认删除");
			builder.setTitle("提示");
			// Confirming is handled by SkinIntroDeleteConfirmListener; cancelling by
			// SkinIntroCancelListener.
			builder.setPositiveButton(android.R.string.ok,
					new SkinIntroDeleteConfirmListener(this));
			builder.setNegativeButton(android.R.string.cancel,
					new SkinIntroCancelListener(this));
			builder.create().show();
		}
	}

	/**
	 * Requires skinInfo to be set; downloadButton is looked up only when isOnlineOrLocal is true.
	 */
	void initViews() {
		setupButton = (Button) findViewById(R.id.skin_intro_btnset);
		statusText = (TextView) findViewById(R.id.skin_intro_status);
		previewImage = (ImageView)findViewById(R.id.skin_intro_image);
 		loadingBar = (ProgressBar) findViewById(R.id.skin_intro_loading);
 		emptyText = (TextView)findViewById(R.id.skin_intro_empty_img_text);
		titleText = (TextView)findViewById(R.id.skin_intro_title);
		ratingBar = (RatingBar)findViewById(R.id.skin_intro_ratings_bar);
		summaryText = (TextView)findViewById(R.id.skin_intro_summary);
		extraText = (TextView)findViewById(R.id.skin_intro_exp_text);
		authorText = (TextView)findViewById(R.id.skin_intro_author_text);
		sizeText = (TextView)findViewById(R.id.skin_intro_size_text);
		dateText = (TextView)findViewById(R.id.skin_intro_date_text);
		deleteButton = (Button)findViewById(R.id.skin_intro_btndelete);
		
		this.findViewById(R.id.toplayout_backbtn).setOnClickListener(this);
		this.findViewById(R.id.skin_intro_backbtn).setOnClickListener(this);
		
		setupButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
		Spanned s = Html.fromHtml(getString(R.string.widget_skin_intro));
		((TextView)findViewById(R.id.skin_intro_tips)).setText(s);
		
		if (skinInfo.isOnlineOrLocal()) {
			downloadButton = (Button) findViewById(R.id.skin_intro_btndownload);
			
			if (skinInfo.isInstalled()) {
				// 已经本地安装
				statusText.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.VISIBLE);
				statusText.setText("已下载");
				
				// A negative id replaces the downloaded label with the Lumen theme label.
				if (skinInfo.getSkinId() < 0) {
					statusText.setText("Lumen桌面主题");
				}
				
				// An available update overrides both earlier labels and reuses the download button
				// for updating.
				if (skinInfo.hasUpdate()) {
					statusText.setText("更新");
					downloadButton.setText("更新");
					downloadButton.setVisibility(View.VISIBLE);
					downloadButton.setOnClickListener(this);
				}
			}
			else {
			
				// 没有安装
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setOnClickListener(this);
				setupButton.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * Three states: a bitmap shows the image; null with showDefaultIcon shows the empty text; null
	 * without it shows the loading bar.
	 */
	final void showPreview(Bitmap bmp, boolean showDefaultIcon) {
		if (bmp != null) {
			loadingBar.setVisibility(View.GONE);
			previewImage.setImageBitmap(bmp);
			previewImage.setVisibility(View.VISIBLE);
		}
		else {
			if (showDefaultIcon) {
				loadingBar.setVisibility(View.GONE);
				previewImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}
			else {
				loadingBar.setVisibility(View.VISIBLE);
				previewImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_skin_intro);
		adjustViewLayout(R.id.toplayout);
		
		skinManager = SkinManager.getInstance(getApplicationContext());
		skinInfo = skinManager.getCurrentSkin();
		// 取出后清除当前皮肤
		skinManager.setCurrentSkin(null);
		
		// Without a skin there is nothing to show, and initViews and bindSkinInfo would
		// dereference null.
		if (skinInfo == null) {
			finish();
			return;
		}
		
		initViews();
		bindSkinInfo();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Only id 0 builds a dialog, a cancelable indeterminate progress message for deleting; any
		// other id returns null.
		case 0:
			ProgressDialog progressdialog = new ProgressDialog(this);
			progressdialog.setMessage("正在删除，请稍后...");
			progressdialog.setIndeterminate(true);
			progressdialog.setCancelable(true);
			dialog = progressdialog;
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.toplayout_backbtn:
		case R.id.skin_intro_backbtn:
			finish();
			break;
		// 设置按钮 
		case R.id.skin_intro_btnset:
			if (WidgetHelper.hasWidgetInstalled(this.getApplicationContext())) {
				// Passes this skin's folder to notifyCity and turns the time service off, then
				// hides the set button because this skin is now the widget's.
				WidgetHelper.notifyCity(this, skinInfo.getFolder());
				WidgetHelper.setTimeServiceEnabled(this.getApplicationContext(), false);
				setupButton.setVisibility(View.GONE);
				Toast.makeText(this,
						"插件皮肤设置成功！\n若需要跟随Lumen桌面主题换肤，请返回“桌面插件管理”设置。",
						Toast.LENGTH_SHORT).show();
			} else {
				String tips = "您的桌面还未使用“无忧天气插件”，请手动添加：\n"
					+ getResources().getString(R.string.draghint);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(tips);
				builder.setTitle("设置提示");
				builder.setPositiveButton("确认",
						new SkinIntroDismissListener(this));
				builder.create().show();
				
			}
			break;
		case R.id.skin_intro_btndownload:
			// Checked in order: a download running anywhere in SkinManager, an SD path shorter
			// than one character, then this screen's own flag.
			if (SkinManager.isDownloading()) {
				Toast.makeText(this, "已有皮肤正在下载，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else if (FileHelp.getSDPath().length() < 1) {
				Toast.makeText(this, "未检测到SD卡，无法下载", Toast.LENGTH_SHORT)
						.show();
			} else if (downloading) {
				Toast.makeText(this, "正在下载中...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.getApplicationContext(),
						"皮肤下载中，请不要退出", Toast.LENGTH_SHORT).show();
				Log.d(logTag, "start download");
				downloadThread = new DownloadSkinThread(this);
				downloadThread.start();
			}
			break;
		case R.id.skin_intro_btndelete:
			confirmDelete();
			break;
		}
	}
	
	/**
	 * With a stored widget path that equals this skin's folder, or an empty folder, the button is
	 * hidden before install state is checked.
	 */
	final void updateSetupButton() {
		String oldPath = WidgetHelper.getWidgetSkinPath(this);
		if (TextUtils.isEmpty(oldPath) == false) {
			String newPath = skinInfo.getFolder();
			if (TextUtils.isEmpty(newPath) || oldPath.equals(newPath)) {
				setupButton.setVisibility(View.GONE);
				return;
			}
		}
		
		if (skinInfo.isInstalled()) {
			// 已下载，需要增加设置按钮
			setupButton.setVisibility(View.VISIBLE);
		}
		else {
			// 在线皮肤，不能直接设置
			setupButton.setVisibility(View.GONE);
		}
	}
	
}
