/*
 * Describes one download and travels between the app and the download service as a Parcelable. The
 * service sets the state, and getFilePath joins folder and file name. writeToParcel and CREATOR
 * must write and read the same fields in the same order, with the file type sent by name.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.helper.IDownloadStateHelper;

/**
 * One download task: what is fetched from where to which file, its state and progress.
 * States: 0 downloading, 1 paused, 2 cancelled, 3 finished, 4 failed, 7 waiting.
 */
public class BaseDownloadInfo implements Parcelable {

	public static final int STATE_DOWNLOADING = 0;
	public static final int STATE_PAUSE = 1;
	public static final int STATE_CANCEL = 2;
	public static final int STATE_FINISHED = 3;
	public static final int STATE_FAILED = 4;
	public static final int STATE_WAITING = 7;

	public enum FileType {
		FILE_THEME("drawable:bdl_tme_no_find_small");

		private final String defIconPath;

		FileType(String defIconPath) {
			this.defIconPath = defIconPath;
		}

		/**
		 * Returns a new helper on each call; it only reports this type's default icon path.
		 */
		public IDownloadStateHelper getDownloadStateHelper() {
			return new IDownloadStateHelper() {
				@Override
				public String getItemDefIconPath() {
					return defIconPath;
				}
			};
		}
	}

	private String identification;
	private FileType fileType;
	private String downloadUrl;
	private String title;
	private String savedDir;
	private String savedName;
	private String iconPath;
	/**
	 * New tasks start as STATE_WAITING; the copy constructor and the parcel restore the copied
	 * state instead.
	 */
	private int state = STATE_WAITING;
	public int progress = 0;
	public long totalSize = 0;

	public BaseDownloadInfo(String identification, FileType fileType, String downloadUrl, String title,
			String savedDir, String savedName, String iconPath) {
		this.identification = identification;
		this.fileType = fileType;
		this.downloadUrl = downloadUrl;
		this.title = title;
		this.savedDir = savedDir;
		this.savedName = savedName;
		this.iconPath = iconPath;
	}

	/**
	 * Copies every field, including state and progress, so the copy can be changed without
	 * touching the original.
	 */
	public BaseDownloadInfo(BaseDownloadInfo other) {
		this(other.identification, other.fileType, other.downloadUrl, other.title, other.savedDir,
				other.savedName, other.iconPath);
		this.state = other.state;
		this.progress = other.progress;
		this.totalSize = other.totalSize;
	}

	public String getIdentification() {
		return identification;
	}

	public FileType getFileType() {
		return fileType;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getIconPath() {
		return iconPath;
	}

	/**
	 * Plain concatenation, so savedDir must end with a separator: "/sd/Packages/" and "x.apk" give
	 * "/sd/Packages/x.apk".
	 */
	public String getFilePath() {
		return savedDir + savedName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(identification);
		// fileType must be non-null here, since its name is written.
		dest.writeString(fileType.name());
		dest.writeString(downloadUrl);
		dest.writeString(title);
		dest.writeString(savedDir);
		dest.writeString(savedName);
		dest.writeString(iconPath);
		dest.writeInt(state);
		dest.writeInt(progress);
		dest.writeLong(totalSize);
	}

	public static final Parcelable.Creator<BaseDownloadInfo> CREATOR = new Parcelable.Creator<BaseDownloadInfo>() {
		@Override
		public BaseDownloadInfo createFromParcel(Parcel in) {
			// The seven strings are read in the order the constructor takes them, matching
			// writeToParcel; an unknown type name makes valueOf throw IllegalArgumentException.
			BaseDownloadInfo info = new BaseDownloadInfo(in.readString(), FileType.valueOf(in.readString()),
					in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
			info.state = in.readInt();
			info.progress = in.readInt();
			info.totalSize = in.readLong();
			return info;
		}

		@Override
		public BaseDownloadInfo[] newArray(int size) {
			return new BaseDownloadInfo[size];
		}
	};
}
