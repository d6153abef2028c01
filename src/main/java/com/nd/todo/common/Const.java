/*
 * Holds the app's shared constants: storage directory names, sync and task status codes,
 * date-format patterns, file extensions, paging sizes and the service base URLs. Each service has
 * an intranet and an extranet address, and GlobalVar.nettype holds a Const.NetType value that
 * names one of the two. DateTimeFun reads its weekday-parsing pattern from DATETIME_FORMAT. Fields
 * without final are plain statics that any code can reassign at run time. These include
 * downProSize and the members of DATETIME_FORMAT, FILE_EXT and STATUS.
 */
package com.nd.todo.common;

public class Const {
	public static final String FaceDir = "face";
	public static final String TempDir = "temp";
	public static final boolean isTest = true;// 是否内网测试
	public static final String DOWNURL = "http://tasks.example/";
	public static final String URL_FIND = "http://org.example/ep/join";
	public static final String URL_ADDFIND = "http://org.example/ep";

	public static final String PRODUCTID = "3102";
	public static final String PLATFORM = "android";
	public static final String TAG = "com.nd.android.todo";
	public static final String GUID_NULL = "00000000-0000-0000-0000-000000000000";

	public static final int MAX_THUMB_WIDTH = 480;
	public static final int MAX_THUMB_HEIGHT = 800;
	public static final String URL_todoSOFT = "http://tasks.example";
	public static final String URL_91SOFT = "http://software.example";

	public static final int SIZE = 50;
	public static final int pageSize = 10;
	public static final int downSize = 500;
	/**
	 * Starts equal to downSize (500). Because it is not final it can be changed, while downSize
	 * stays fixed.
	 */
	public static int downProSize = downSize;
	public static final String DRAWABLE = "drawable";

	public final class DIR {
		public static final String TodoDir = "/.91todo";
		public static final String Audio = "/Audio";
		public static final String Dict = "/Dict";
		public static final String Experience = "/Experience";
		public static final String Temp = "/Temp";
	}

	public static final class SYNC_STATE {
		public static final int UN_SYNC = 0;
		public static final int SYNCED = 1;
	}

	public static final class MOBILE_FLAG {
	}

	public static final class VersionType {
		public static final String TASK = "TASK";
	}

	public static final class TODO_URL {
		public static final String INTRANET = "http://192.168.94.17:1008/interface/";
		public static final String EXTRANET = "http://tasks.example/interface/";
	}

	/**
	 * GlobalVar.nettype starts as ntExtranet.
	 */
	public static enum NetType {
		ntIntranet, ntExtranet
	}

	public static final class UAP_URL {
		public static final String INTRANET = "http://192.168.94.19/uaps/";
		public static final String EXTRANET = "http://accounts.example/";
	}

	public static final class OAP_URL {
		public static final String INTRANET = "http://192.168.94.21/oap21/";
		public static final String EXTRANET = "http://office.example/";
	}

	public static final class ADVISE_URL {
		public static final String EXTRANET = "http://feedback.example/apps/index.php/xs/";
	}

	public static final class DATETIME_FORMAT {
		public static String YYYYMMDDhhmmss = "yyyy-MM-dd HH:mm:ss";
		public static String YYYYMMDDhhmm = "yyyy-MM-dd HH:mm";
		public static String YYYYMMDD = "yyyy-MM-dd";
		public static String YYYY = "yyyy";
		public static String YYYYMM = "yyyy-MM";
		public static String M = "M";
	}

	public static final class FILE_EXT {
		public static String HTML = "html";
		public static String JPG = "jpg";
		public static String AMR = "amr";
		public static String TXT = "txt";
		public static String PNG = "png";
	}

	public static final class TASK_FILTER {
		public static final int ALL = 0;
		public static final int UN_FINISH = 1;
		public static final int FINISHED = 2;
		public static final int TIME_OUT = 3;
	}

	/**
	 * REFUCE and DELETE are negative (-1 and -2) and the others run 0 to 2. None of these ints is
	 * final, so any code can reassign them.
	 */
	public final static class STATUS {
		public static int NORMAL_WAIT = 0;
		public static int NORMAL = 1;
		public static int FINISH = 2;
		public static int REFUCE = -1;
		public static int DELETE = -2;
	}
}
