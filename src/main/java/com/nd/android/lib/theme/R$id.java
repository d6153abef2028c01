/*
 * Declares fixed int view IDs with type byte 0x0b for the theme screens' layouts. A findViewById
 * call with one of these ints finds only a view that carries exactly that ID in the inflated
 * layout.
 */
package com.nd.android.lib.theme;

/**
 * id
 *
 */
public final class R$id {
	/**主题列表界面的父布局*/
	public static final int theme_list_content              = 0x7f0b040d;
	/**主题信息的左侧部分*/
	public static final int leftTheme          				= 0x7f0b040f;
	/**主题样式图片*/
	public static final int themeLargeImg       			= 0x7f0b0410;
	/**主题标题*/
	public static final int themeTitle         				= 0x7f0b0411;
	/**
	 * This field, the four commented constants above it and the rest of the block make 42 IDs,
	 * which cover entries 0x03fe to 0x0427 exactly once each. The block is not in alphabetical
	 * order: container_layout is the lowest entry, at 0x03fe.
	 */
	public static final int widget_name 					= 0x7f0b0425;
	public static final int widget_image 					= 0x7f0b0424;
	public static final int progress = 0x7f0b0427;
	public static final int percent = 0x7f0b0426;
	public static final int app_choose_limit                               = 0x7f0b0401;
	public static final int app_choose_title                               = 0x7f0b0400;
	public static final int bottom_layout                                  = 0x7f0b0402;
	public static final int cancel_btn                                     = 0x7f0b0404;
	public static final int confirm_btn                                    = 0x7f0b0403;
	public static final int container_layout                               = 0x7f0b03fe;
	public static final int downingtaskNums                                = 0x7f0b041b;
	public static final int downprocess_horizontal                         = 0x7f0b0415;
	public static final int downprocess_percent                            = 0x7f0b0416;
	public static final int downtask                                       = 0x7f0b040c;
	public static final int downtaskExpandableList                         = 0x7f0b0417;
	public static final int downtaskHead                                   = 0x7f0b0418;
	public static final int downtask_go_down                               = 0x7f0b041d;
	public static final int framework_viewfactory_err_img                  = 0x7f0b0420;
	public static final int framework_viewfactory_err_textview             = 0x7f0b0421;
	public static final int ndtheme_net_err_btn                            = 0x7f0b0422;
	public static final int ndtheme_net_refresh_btn                        = 0x7f0b0423;
	public static final int neterror_layout                                = 0x7f0b040e;
	public static final int notask_bottom_desc                             = 0x7f0b041f;
	public static final int notask_bottom_more_desc                        = 0x7f0b041e;
	public static final int notify_content                                 = 0x7f0b0409;
	public static final int notify_image                                   = 0x7f0b0406;
	public static final int notify_info                                    = 0x7f0b0407;
	public static final int notify_title                                   = 0x7f0b0408;
	public static final int themeDownTaskDeleteBtn                         = 0x7f0b0414;
	public static final int themeDownloadBtn                               = 0x7f0b0413;
	public static final int themeVersion                                   = 0x7f0b0412;
	/**
	 * The theme_shop_v2_manage_downtasks_* IDs sit at 0x0419, 0x041a and 0x041c, with
	 * downingtaskNums between them at 0x041b, so neighbouring entries are not grouped by name
	 * prefix.
	 */
	public static final int theme_shop_v2_manage_downtasks_downing_tv      = 0x7f0b0419;
	public static final int theme_shop_v2_manage_downtasks_downtask_nums_tv= 0x7f0b041a;
	public static final int theme_shop_v2_manage_downtasks_tubiao          = 0x7f0b041c;
	public static final int top_layout                                     = 0x7f0b03ff;
	public static final int tv_nodata_main                                 = 0x7f0b0405;
	public static final int web_progress_bar                               = 0x7f0b040b;
	/**
	 * web_progress_bar_fl (0x040a) sits just below web_progress_bar (0x040b). Any new ID must take
	 * a number outside 0x03fe–0x0427 to avoid clashing with this block.
	 */
	public static final int web_progress_bar_fl                            = 0x7f0b040a;
}
