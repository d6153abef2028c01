/*
 * Declares fixed int style resource IDs with type byte 0x0a for the theme dialog and the
 * download-task buttons. The five values fill entries 0x0002 to 0x0006 once each.
 */
package com.nd.android.lib.theme;

public final class R$style 
{
	/** CustomDialog对话框样式 **/
	public static final int NdTheme_CustomDialog = 0x7f0a0006;
	/** “暂停”按钮部分样式 **/
	public static final int NdTheme_DownTaskPause_Button = 0x7f0a0002;
	/** “删除按钮”按钮部分样式 **/
	public static final int NdTheme_DownTaskDelete_Button = 0x7f0a0003;
	/** “重新下载”按钮部分样式 **/
	public static final int NdTheme_DownTaskReDown_Button = 0x7f0a0005;
	/** “下载”按钮部分样式 **/
	public static final int NdTheme_DownTaskDown_Button = 0x7f0a0004;
}
