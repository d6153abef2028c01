package com.nd.hilauncherdev.shop.api6.net;

/**
 * 分页信息
 */
public class PageInfo {
	/** 当前页 */
	public int currentPageNum = 1;
	/** 总条数 */
	public int totalRecordNums = 0;
}
