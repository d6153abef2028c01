/*
 * Backs an expandable list with two groups: download tasks still in progress, and package archives
 * already in the apps folder. reload fills both lists, taking tasks from DownloadMgr and building
 * a SoftBean for each .apk from its package info. reload runs at construction and again on every
 * EventBus event with id 4, 1 or 2. getChildView binds each row from that state, from
 * AppInstallHelper's pending-install and package maps, and from a per-group SelectionState that
 * decides whether the row's action bar shows. Row buttons hand off to listener classes built with
 * this adapter and the row's task or bean; deleteSoft removes files and raises event 4, which in
 * turn leads to a reload.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.bean.StorageDir;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.download.ApkCleaner;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.download.DownloadTask;
import com.telmemex.assistant.mobile.market.download.FileCache;
import com.telmemex.assistant.mobile.market.download.StateTextHelper;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.install.AppIconLoader;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.manage.SelectionState;
import com.telmemex.assistant.mobile.market.storage.ArchiveInfoCache;
import com.telmemex.assistant.mobile.market.util.FormatUtil;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadExpandableListAdapter extends BaseExpandableListAdapter implements EventListener {
	/**
	 * Grey used for labels that are shown but disabled, such as the "installing" and paused
	 * states.
	 */
	private static int installingTextColor = 0xff999999;
	/**
	 * Raw list holding DownloadTask objects; getChildView casts each entry, and reload replaces
	 * the reference with whatever DownloadMgr.getTasks returns.
	 */
	List downloadingList;
	private List<SoftBean> finishedList;
	LayoutInflater inflater;
	private int manageLabelId;
	/**
	 * Number of files ApkCleaner reports for fileType, refreshed on every reload; zero when it
	 * returns null.
	 */
	private int downloadFileCount;
	/**
	 * Index 0 titles the downloading group and index 1 the finished group; its length is the group
	 * count.
	 */
	private String[] groupTitles;
	Context context;
	/**
	 * Set to 1 in the constructor and passed to ApkCleaner.getFilesByType on each reload.
	 */
	private int fileType;
	/**
	 * Tracks which downloading rows have their action bar open, looked up by the task's resource
	 * id.
	 */
	SelectionState downloadingMenuState;
	SelectionState finishedMenuState;
	String logTag = "DownloadActivity";
	
	public DownloadExpandableListAdapter(Context context) {
		downloadingList = new ArrayList();
		finishedList = new ArrayList();
		this.context = context;
		this.groupTitles = new String[] { context.getString(R.string.market_download_menu_downloading), context.getString(R.string.market_download_menu_finished) };
		this.fileType = 1;
		this.manageLabelId = R.string.market_download_label_manageDownloadApp;
		this.downloadFileCount = 0;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Fills both lists before any list view is attached through setupListView; reload does not
		// read the selection states created below.
		reload();

		// onEvent ignores both the id and the payload, so each of these three events causes a full
		// rescan.
		EventBus.addListener(4, this);
		EventBus.addListener(1, this);
		EventBus.addListener(2, this);
		
		downloadingMenuState = new SelectionState();
		finishedMenuState = new SelectionState();
	}
	
	/**
	 * Works on a full archive path as well, as long as underscores split it into exactly three
	 * parts: "/x/Game_2.0_15.apk" gives ["/x/Game", "2.0", "15.apk"] and returns "2.0". Any other
	 * count returns null.
	 */
	private String parseVersionName(String archiveFileName) {
		String[] parts = archiveFileName.split("_");
		if (parts.length == 3) {
			return parts[1];
		}
		
		return null;
	}
	
	void setUninstallButtonState(Button uninstallButton, boolean uninstalling) {
		if (uninstalling)
			uninstallButton.setText(R.string.market_common_buttom_uninstalling);
		else
			uninstallButton.setText(R.string.market_common_buttom_uninstall);
			
		// Clickable and enabled are both turned off while uninstalling, so the button ignores taps
		// and is drawn disabled.
		uninstallButton.setClickable(!uninstalling);
		uninstallButton.setEnabled(!uninstalling ? true : false);
	}
	
	void showDeleteDialog(final SoftBean bean) {
		// The context must be an Activity here or the cast throws; no dialog is shown once the
		// activity is finishing.
		boolean isFinishing = ((Activity) context).isFinishing();
		if (!isFinishing) {
			// While an install of this package is pending, only an informational dialog appears
			// and its confirm button does nothing, so the file cannot be deleted mid-install.
			if (AppInstallHelper.pendingInstalls.containsKey(bean.packageName)) {
				new DialogBuilder(context)
				.setMessage(R.string.market_common_prompt)
				.setTitle(R.string.market_manage_delete_installing)
				.setPositiveButton(R.string.market_common_confirm, null)
				.create().show();
			} else {
				new DialogBuilder(context)
				.setMessage(R.string.market_common_prompt)
				.setTitle(R.string.market_manage_delete_confirm)
				.setPositiveButton(R.string.market_common_confirm, new ConfirmClickListener(this, bean))
				.setNegativeButton(R.string.market_common_cancel, new CancelDialogListener(this))
				.create().show();
			}
		}
	}
											
	void deleteSoft(SoftBean bean, boolean isFromMenu) {
		File file = new File(bean.filePath);
		file.delete();
		// Removal matches the bean by equals, which SoftBean does not override, so it only
		// succeeds for the same instance that was listed.
		finishedList.remove(bean);
		FileCache.remove(file);
		try {
			// Looks for a sibling with the same base path and an .npk extension, e.g.
			// "/x/Game_2.0_15.apk" leads to "/x/Game_2.0_15.npk". A path with no dot makes
			// substring throw, and the empty catch then skips this step.
			String filename = bean.filePath.substring(0,
					bean.filePath.lastIndexOf("."));
			File npk = new File(filename + ".npk");
			if (npk != null && npk.exists()) {
				npk.delete();
				FileCache.remove(npk);
			}
		} catch (Exception e) {
		}

		// Row positions shift after the removal, so any open action bar in the finished group is
		// closed.
		finishedMenuState.clearSelection();
		notifyDataSetChanged();

		FlaggedStringEvent event = new FlaggedStringEvent();
		event.text = bean.packageName;
		// This adapter is itself registered for event 4, so once the bus delivers it onEvent
		// rebuilds both lists from disk.
		EventBus.dispatch(4, event);
	}
	
	/**
	 * Keeps the text before the first underscore when the name has one, e.g. "Game_2.0_15.apk"
	 * gives "Game"; otherwise it drops the extension, so "Game.apk" also gives "Game".
	 */
	private String extractBaseName(final String filepath) {
		String name = filepath;
		if (filepath.lastIndexOf("_") > 0) {
			name = filepath.substring(0, filepath.indexOf("_"));
		} else {
			name = filepath.substring(0, filepath.lastIndexOf("."));
		}
		return name;
	}
	
	private void scanSoftFiles() {
		// Only names ending in .apk or .APK are picked up.
		List<File> files = (List<File>) ToastUtil2.listFiles(StorageDir.SOFT.getAppsDir(), 
				new String[]{".apk", ".APK"}, null, true);
		for (File file : files) {
			SoftBean bean = new SoftBean();
			String fileName = file.getName();
			PackageInfo info = ArchiveInfoCache.getArchiveInfo(context, 
					file.getAbsolutePath());
			// When the archive cannot be read, packageName, identifier and versionName stay null
			// and versionCode stays 0.
			if (info != null) {
				bean.packageName = info.packageName;
				bean.identifier = info.packageName;
				bean.versionName = info.versionName;
				bean.versionCode = info.versionCode;
			}
			
			bean.installed = AppInstallHelper.isInstalledVersion(context, 
					bean.packageName, bean.versionCode);
			// While an install of this package is pending, the display name and resource id come
			// from the pending archive's file name instead of the scanned file's.
			if (null != bean.packageName && AppInstallHelper.pendingInstalls.containsKey(bean.packageName)) {
				fileName = new File((String) AppInstallHelper.pendingInstalls.get(bean.packageName)).getName();
			}
			bean.name = extractBaseName(fileName);
			// The resource id follows the last underscore of the file name (NAME_VERSION_RESID.apk).
			bean.resId = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf("."));
			// Size in bytes, later formatted by Formatter.formatFileSize in the row.
			bean.size = file.length();
			bean.filePath = file.getAbsolutePath();
			bean.icon = AppIconLoader.getAppIcon(context, bean.filePath);
			
			finishedList.add(bean);
		}
	}
	
	public String getGroupTitle(int groupPosition) {
		return groupTitles[groupPosition];
	}

	void reload() {
		// Only the finished list is cleared and rescanned; the downloading list is swapped for
		// DownloadMgr's list rather than rebuilt.
		finishedList.clear();
		File[] files = ApkCleaner.getFilesByType(fileType);
		if (files == null) {
			downloadFileCount = 0;
		} else {
			downloadFileCount = files.length;
		}
		downloadingList = DownloadMgr.getTasks();
		this.scanSoftFiles();
		notifyDataSetChanged();
	}

	@Override
	public void onEvent(int eventId, BaseEvent event) {
		reload();
	}

	public void setupListView(ExpandableListView list) {
		list.setAdapter(this);
		// The default indicator is removed because getGroupView draws its own open/closed arrow.
		list.setGroupIndicator(null);
		// Both groups start expanded.
		list.expandGroup(0);
		list.expandGroup(1);
		list.setAddStatesFromChildren(true);
		list.setOnChildClickListener(new ChildClickListener(this));
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Group 0 reads the download tasks, and every other position reads the finished list;
		// getChildrenCount splits on the group index the same way.
		if (groupPosition == 0) {
			return downloadingList.get(childPosition);
		} else {
			return finishedList.get(childPosition);
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		try {
			if (groupPosition == 0) {
				final DownloadTask task = (DownloadTask) downloadingList.get(childPosition);
				LogUtil2.debug(logTag, "getChildView,groupPosition:"+groupPosition+",childPosition:"+childPosition);
				if (convertView == null) {
					convertView = (LinearLayout) inflater.inflate( R.layout.market_manage_downloading_item, null);
				} else {
					// A recycled row is kept only if it was last bound to this same task, compared
					// by resource id; otherwise a new row is inflated. This keeps each row's
					// IconLoader, stored on the name view's tag, tied to one task.
					if (convertView.getTag() == null || !task.getResId().equals(convertView.getTag())) {
						convertView = (LinearLayout) inflater.inflate( R.layout.market_manage_downloading_item, null);
					}
				}
				convertView.setTag(task.getResId());
				TextView nameText = (TextView) convertView.findViewById(R.id.market_download_name);
				ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.market_download_progress_bar);
				TextView textView = (TextView) convertView.findViewById(R.id.market_download_progress_text);
				TextView timeView = (TextView) convertView.findViewById(R.id.market_download_remaintime_text);
				TextView statusView = (TextView) convertView.findViewById(R.id.market_download_status);
				TextView tipView = (TextView) convertView.findViewById(R.id.market_download_tip);
				View toolView = convertView.findViewById(R.id.market_menu);
	
				IconLoader iconLoader = null;
				if (nameText.getTag() != null) {
					iconLoader = (IconLoader) nameText.getTag();
				} else {
					// The first bind of a row creates its IconLoader and stores it on nameText;
					// later binds reuse it and load the task's icon URL again just below.
					iconLoader = new IconLoader(this.context,
							(ImageView) convertView.findViewById(R.id.market_icon),
							R.drawable.market_icon_default);
					iconLoader.load(this.context, task.getIconUrl());
					nameText.setTag(iconLoader);
				}
	
				iconLoader.setDefaultIcon(Integer.valueOf( R.drawable.market_icon_default));
				iconLoader.load(context, task.getIconUrl());
				
				int taskStatus = task.getStatus();
				statusView.setEnabled(true);
				statusView.setTextColor(0xff000000);
				timeView.setText("");
				timeView.setVisibility(View.INVISIBLE);
	
				// A finished task that is still in this list shows its state text in red with the
				// progress bar hidden. Its action reads "installing", disabled, when an install is
				// pending for its identifier, and the error label otherwise.
				if (task.isFinished()) {
					tipView.setVisibility(View.VISIBLE);
					tipView.setTextColor(0xffff0000);
					bar.setVisibility(View.GONE);
					tipView.setText(StateTextHelper.getStateText(context,
							task.getStatus()));
					if (AppInstallHelper.pendingInstalls.containsKey(task.getIdentifier())) {
						statusView
								.setText(R.string.market_common_installing);
						statusView.setEnabled(false);
						statusView.setTextColor(installingTextColor);
					} else {
						statusView
								.setText(R.string.market_download_status_error);
					}
				} else {
					tipView.setTextColor(0xff000000);
					tipView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.VISIBLE);
					// Of the unfinished states, 10 locks the action as a disabled paused label, 3
					// offers resume, and 2 is the only one that shows speed and remaining time and
					// offers pause. Any other status hides the tip and shows StateTextHelper's
					// text.
					if (taskStatus == 10) {
						tipView.setText(R.string.market_common_upgradeing);
						statusView.setText(R.string.market_state_paused);
						statusView.setEnabled(false);
						statusView.setTextColor(installingTextColor);
					} else {
						if (taskStatus == 3) {
							tipView
									.setText(R.string.market_download_tip_pause);
							statusView
									.setText(R.string.market_download_manage_resume);
						} else if (taskStatus == 2) {
							tipView.setText(task.speedText);
							timeView.setText(task.remainingTimeText);
							timeView.setVisibility(View.VISIBLE);
							statusView
									.setText(R.string.market_download_manage_pause);
						}
						else {
							tipView.setVisibility(View.GONE);
							statusView.setText(StateTextHelper.getStateText(
									context, task.getStatus()));
						}
					}
				}
	
				statusView.setOnClickListener(new ActionClickListener(this, task));
				nameText.setText(task.getResName());
				bar.setProgress(task.getProgress());
				String loaded = Formatter.formatFileSize(this.context, task.getLoadedSize());
				String total = Formatter.formatFileSize(this.context, task.getTotalSize());
				// Formatted as loaded/total(progress%), so progress 50 ends the text with "(50%)".
				textView.setText(loaded + "/" + total + "(" + task.getProgress() + "%" + ")");
				// Each bind attaches a fresh TaskListener for this row's task, passing this
				// adapter along with it.
				task.putListener(new TaskListener(this, task), this);
				
				if (downloadingMenuState.isSelected(task.getResId())) {
					toolView.setVisibility(View.VISIBLE);
					Button deleteBtn = (Button) toolView.findViewById(R.id.market_app_delete);
					Button detailBtn = (Button) toolView.findViewById(R.id.market_app_detail);
					if (!task.isApk()) {
						detailBtn.setVisibility(View.GONE);
					} else {
						detailBtn.setVisibility(View.GONE);
						detailBtn.setOnClickListener(new DetailButtonListener(this, task));
					}
					deleteBtn.setOnClickListener(new DeleteClickListener(this, task));
				} else {
					toolView.setVisibility(View.GONE);
				}
				
				return convertView;
			}
			
			final SoftBean bean = (SoftBean) finishedList.get(childPosition);
			if (convertView == null) {
				convertView = (LinearLayout) inflater.inflate(R.layout.market_download_show_res_item1, null);
			} else {
				// Finished rows are keyed by package name the same way. If an archive could not be
				// parsed, packageName is null and a fresh row is inflated.
				if (convertView.getTag() == null || bean.packageName == null || !bean.packageName.equals(convertView.getTag())) {
					convertView = (LinearLayout) inflater.inflate(R.layout.market_download_show_res_item1, null);
				}
			}
			convertView.setTag(bean.packageName);
			// A new holder is built on every bind and is not stored on the row; it only gathers
			// the row's views for the code below.
			ViewHolder namePic = new ViewHolder(this);
			namePic.titleView = (TextView) convertView.findViewById(R.id.market_name);
			namePic.sizeView = (TextView) convertView.findViewById(R.id.market_version);
			namePic.statusView = (TextView) convertView.findViewById(R.id.market_size);
			namePic.speedView = (TextView) convertView.findViewById(R.id.market_tip);
			namePic.iconView = (ImageView) convertView.findViewById(R.id.market_icon);
			namePic.primaryButton = (Button) convertView.findViewById(R.id.market_function);
			namePic.secondaryButton = (Button) convertView	.findViewById(R.id.market_app_delete);
			namePic.tertiaryButton = (Button) convertView.findViewById(R.id.market_app_uninstall);
			namePic.quaternaryButton = (Button) convertView.findViewById(R.id.market_app_detail);
			namePic.itemView = convertView.findViewById(R.id.market_menu);
			namePic.childPosition = childPosition;
			namePic.groupPosition = groupPosition;
			namePic.titleView.setText(bean.name);
			namePic.sizeView.setText(context.getString(R.string.market_common_version)+":"+FormatUtil.truncate(bean.versionName, 7));
			namePic.statusView.setText(context.getString(R.string.market_common_size)+":"+Formatter.formatFileSize(context, bean.size));
			namePic.iconView.setImageDrawable(bean.icon);
			if (bean.tipVisible) {
				namePic.speedView.setVisibility(View.VISIBLE);
			} else {
				namePic.speedView.setVisibility(View.GONE);
			}
			
			// For an installed package, the uninstall button stays disabled while the package
			// appears in AppInstallHelper's package cache, and the primary button runs the app
			// through ShareClickListener.
			if (bean.installed) {
				namePic.tertiaryButton.setVisibility(View.VISIBLE);
				if (AppInstallHelper.getPackageCache().containsKey(bean.packageName)) {
					setUninstallButtonState(namePic.tertiaryButton, true);
				} else {
					setUninstallButtonState(namePic.tertiaryButton, false);
				}
				
				namePic.primaryButton.setText(R.string.market_download_run);
				namePic.primaryButton.setTextColor(0xff000000);
				namePic.primaryButton.setEnabled(true);
				namePic.primaryButton.setOnClickListener(new ShareClickListener(this, bean));
				
			} else {
				namePic.tertiaryButton.setVisibility(View.GONE);
				boolean installing = false;
				// Counts as installing only if the pending archive's version matches this bean's
				// version, or if either version is unknown. With a pending "Game_2.0_15.apk", a
				// bean at "2.0" shows as installing, while a bean at "1.9" keeps an enabled
				// button.
				if (AppInstallHelper.pendingInstalls.containsKey(bean.packageName)) {
					String archiveFile = (String) AppInstallHelper.pendingInstalls.get(bean.packageName);
					String installVersionName = parseVersionName(archiveFile);
					if (null != installVersionName && null != bean.versionName) {
						installing = installVersionName.equals(bean.versionName) ? true : false;
					} else {
						installing = true;
					}
				}
				if (installing) {
					namePic.primaryButton.setText(R.string.market_common_installing);
					namePic.primaryButton.setTextColor(installingTextColor);
					namePic.primaryButton.setEnabled(false);
				} else {
					// tipVisible swaps the labels: the primary button reads delete and the action
					// bar's secondary button reads install, and both read the other way when it is
					// false.
					if (bean.tipVisible) {
						namePic.primaryButton.setText(R.string.market_donwnload_manage_delete);
					} else {
						namePic.primaryButton.setText(R.string.market_common_buttom_install);
					}
					namePic.primaryButton.setTextColor(0xff000000);
					namePic.primaryButton.setEnabled(true);
				}
				namePic.primaryButton.setOnClickListener(new OpenClickListener(this, bean));
			}
			
			// Rows are selected by resource id, as ChildClickListener toggles them.
			if (finishedMenuState.isSelected(bean.resId)) {
				namePic.itemView.setVisibility(View.VISIBLE);
				//binding buttons event
				if (bean.tipVisible) {
					namePic.secondaryButton.setText(R.string.market_common_buttom_install);
				} else {
					namePic.secondaryButton.setText(R.string.market_donwnload_manage_delete);
				}
				namePic.secondaryButton.setOnClickListener(new InstallClickListener(this, bean));
				namePic.tertiaryButton.setOnClickListener(new ActionButtonListener(this, bean));
				if (bean.tipVisible) {//disappear
					// The detail button is hidden while tipVisible is set.
					namePic.quaternaryButton.setVisibility(View.GONE);
				} else {
					namePic.quaternaryButton.setVisibility(View.VISIBLE);
					namePic.quaternaryButton.setOnClickListener(new DetailClickListener(this, bean));
				}
				
			} else {
				namePic.itemView.setVisibility(View.GONE);
			}

		} catch (Exception exception) {
			// Any exception while binding is only printed, and the method then returns whatever
			// convertView holds at that point: a partly bound row, or the recycled view passed in.
			exception.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) {
			return downloadingList.size();
		} else {
			return finishedList.size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupTitle(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView text;
		// The header TextView is built once and then reused through convertView, so only the arrow
		// and the title text are reset on each bind.
		if (convertView == null) {
			text = new TextView(this.context);
			text.setCompoundDrawablePadding(15);
			text.setLayoutParams(new AbsListView.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			text.setBackgroundResource(R.drawable.market_list_group_background);
			text.setPadding(10, 10, 10, 10);
			text.getPaint().setFakeBoldText(true);
		} else {
			text = (TextView) convertView;
		}

		if (isExpanded) {
			text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_expand_open, 0, 0, 0);
		} else {
			text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_expand_close, 0, 0, 0);
		}

		String menu = getGroupTitle(groupPosition);
		text.setTextColor(this.context.getResources().getColor( R.color.market_text_appearance_h1));
		if (groupPosition == 0) {
			// Shows the title followed by the child count, e.g. three tasks give the title plus "
			// (3)".
			text.setText(menu + " (" + downloadingList.size() + ")");
		} else {
			text.setText(menu + " (" + finishedList.size() + ")");
		}

		return text;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** A downloaded package in the folder: who it is, its file and whether it is installed. */
	static class SoftBean {
		/**
		 * Copy of packageName taken from the archive's package info; null if the archive could not
		 * be read.
		 */
		String identifier;
		/**
		 * Text between the last underscore and the extension of the file name, or the whole base
		 * name when there is no underscore; also the key for finishedMenuState.
		 */
		String resId;
		String name;
		String packageName;
		String versionName;
		/**
		 * Zero when the archive's package info could not be read, and passed as such to
		 * AppInstallHelper.isInstalledVersion.
		 */
		int versionCode;
		String filePath;
		long size;
		Drawable icon;
		/**
		 * Set by AppInstallHelper.isInstalledVersion for this package name and version code during
		 * the scan.
		 */
		boolean installed;
		/** The row's action bar is open. */
		boolean tipVisible;
		/** Deleting the row deletes the file too. */
		boolean deleteFile;
	}
}
