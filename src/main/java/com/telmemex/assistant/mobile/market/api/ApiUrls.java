/*
 * Builds request urls for the market, ad, stat, service and config endpoints by filling a
 * RequestBuilder with base url, path and query params and rendering it with toString.
 * addCommonParams and removeCommonParams add or strip the device params that requests share. The
 * act ids are fixed here; only the two detail urls pass theirs through ActConfig for a server
 * override.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;

import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.net.URLEncoder;

public class ApiUrls {
	/**
	 * Same request as getTagSoftsUrl except that tagId is 1 instead of 3.
	 */
	public static String getSoftListUrl(int pageIndex) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("softs.ashx");
		rb.putParam("act", "2112");
		rb.putIntParam("iv", 2);
		rb.putParam("pi", String.valueOf(pageIndex));
		rb.putParam("tagId", "1");
		return rb.toString();
	}

	public static String getAppCategoryUrl() {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("soft/phone/cat.aspx");
		rb.putParam("act", "2111");
		rb.putIntParam("iv", 2);
		return rb.toString();
	}

	public static String getTagSoftsUrl(int pageIndex) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("softs.ashx");
		rb.putParam("act", "2112");
		rb.putIntParam("iv", 2);
		rb.putParam("pi", String.valueOf(pageIndex));
		rb.putParam("tagId", "3");
		return rb.toString();
	}

	/**
	 * Strips the device params that addCommonParams adds, but leaves cuid and chl in place.
	 */
	public static void removeCommonParams(RequestBuilder rb) {
		rb.removeParam("mt");
		rb.removeParam("sv");
		rb.removeParam("osv");
		rb.removeParam("cpu");
		rb.removeParam("imei");
		rb.removeParam("imsi");
		rb.removeParam("pid");
		rb.removeParam("nt");
		rb.removeParam("dm");
	}

	public static String getDetailUrl(String res) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("soft/phone/detail.aspx");
		// The act param must be set before applyAct, which throws when it is absent; applyAct may
		// then replace 226 with a value from the server.
		rb.putParam("act", String.valueOf(226));
		ActConfig.applyAct(226, rb);
		rb.putIntParam("iv", 2);
		rb.putParam("identifier", res);
		return rb.toString();
	}

	public static String getResourceDetailUrl(String res) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("soft/phone/detail.aspx");
		rb.putParam("act", String.valueOf(226));
		// Same act handling as getDetailUrl, but the resource is identified by resId instead of
		// identifier.
		ActConfig.applyAct(226, rb);
		rb.putIntParam("iv", 2);
		rb.putParam("resId", res);
		return rb.toString();
	}

	public static String getStatUrl() {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxDataUrl);
		rb.setPath("stat.ashx");
		return rb.toString();
	}

	public static String getAdUrl(int adid) {
		// A resType of -1 leaves out the adresType param.
		return getAdPlacesUrl(adid, -1);
	}

	/**
	 * Sends iv 8, unlike the 2 used elsewhere. adresType is sent only when resType is not -1; for
	 * example, arguments (5, 3) give places=5 and adresType=3.
	 */
	public static String getAdPlacesUrl(int adpos, int resType) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("softs.ashx");
		rb.putParam("act", String.valueOf(222));
		rb.putParam("places", String.valueOf(adpos));
		rb.putIntParam("iv", 8);
		rb.putParam("adlt", "1");
		if (resType != -1) {
			rb.putParam("adresType", String.valueOf(resType));
		}
		return rb.toString();
	}

	/**
	 * Reads the act from the given url. Act 203 takes the page index as page, and any other act
	 * takes it as pi; for example, a url with act 203 and index 2 gets page=2.
	 */
	public static String getPageUrl(String baseUrl, int pageIndex) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(baseUrl);
		if (rb.getParam("act").equals("203")) {
			rb.putParam("page", String.valueOf(pageIndex));
		} else {
			rb.putParam("pi", String.valueOf(pageIndex));
		}
		return rb.toString();
	}

	public static String getSoftInfoUrl(String id) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("softs.ashx");
		rb.putParam("act", "105");
		rb.putIntParam("iv", 2);
		rb.putParam("resId", id);
		return rb.toString();
	}

	public static String getSoftsByResIdUrl(String resId) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("softs.ashx");
		rb.putParam("act", "250");
		rb.putParam("resid", resId);
		rb.putIntParam("iv", 2);
		return rb.toString();
	}

	/**
	 * Uses recommendUrl and adds the device model and device id from DeviceInfo directly.
	 */
	public static String getServiceUrl(int pid) {
		RequestBuilder rb = new RequestBuilder();
		rb.setUrl(MarketConfig.recommendUrl);
		rb.setPath("service.ashx");
		rb.putParam("act", "260");
		rb.putParam("platform", "4");
		rb.putParam("fw", DeviceInfo.deviceModel);
		rb.putParam("imei", DeviceInfo.deviceId);
		rb.putIntParam("proj", 5300);
		rb.putIntParam("iv", 2);
		return rb.toString();
	}

	public static String getCategoryUrl() {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.bbxUrl);
		rb.setPath("soft/phone/cat.aspx");
		rb.putParam("act", "2110");
		rb.putIntParam("iv", 2);
		return rb.toString();
	}

	/**
	 * fetchConfig in ActConfig fetches this url and parses the result there.
	 */
	public static String getConfigUrl(Context context) {
		RequestBuilder rb = new RequestBuilder();

		rb.setUrl(MarketConfig.apiUrl);
		rb.setPath("config.ashx");
		rb.putParam("act", String.valueOf(1));
		rb.putIntParam("proj", 5300);
		return rb.toString();
	}

	/**
	 * dm and chl are URL-encoded before they are added; chl is added only when serverName is
	 * non-empty.
	 */
	public static void addCommonParams(RequestBuilder rb) {
		rb.putParam("mt", "4");
		rb.putParam("pid", "115");
		rb.putParam("sv", DeviceInfo.appVersion);
		rb.putParam("osv", DeviceInfo.deviceModel);
		rb.putParam("cpu", DeviceInfo.manufacturer);
		rb.putParam("imei", DeviceInfo.deviceId);
		if (DeviceInfo.simOperator != null
				&& !"".equals(DeviceInfo.simOperator)) {
			rb.putParam("imsi", DeviceInfo.simOperator);
		}
		rb.putParam("imsi", DeviceInfo.simOperator);
		rb.putParam("nt", DeviceInfo.channelId);

		rb.putParam("dm", URLEncoder.encode(DeviceInfo.brand));
		rb.putParam("cuid", DeviceInfo.cuid);
		if (!"".equals(DeviceInfo.serverName)) {
			rb.putParam("chl", URLEncoder.encode(DeviceInfo.serverName));
		}
	}
}
