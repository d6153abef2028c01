/*
 * Collects form fields in a LinkedHashMap through chained setters that each return the builder.
 * Every value passes through String.valueOf, so a null string becomes "null". Setting a key again
 * replaces its value but keeps the key's first position.
 */
package com.IxleTix.xp.report;

import android.content.Context;

import com.IxleTix.xp.Item;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a ReportRequest: action (0 shown, 2 clicked), the page and the items concerned. */
public class ReportRequestBuilder {
	private final Map<String, String> f = new LinkedHashMap<String, String>();

	public ReportRequestBuilder(Context context) {
		// The host app's package name is always the first field.
		f.put("package", context.getPackageName());
	}

	private ReportRequestBuilder put(String k, Object v) {
		f.put(k, String.valueOf(v));
		return this;
	}

	public ReportRequestBuilder setAction(int v) {
		return put("action", v);
	}

	public ReportRequestBuilder setPosition(int v) {
		return put("position", v);
	}

	public ReportRequestBuilder setOffset(int v) {
		return put("offset", v);
	}

	public ReportRequestBuilder setPageSize(int v) {
		return put("page_size", v);
	}

	public ReportRequestBuilder setType(int v) {
		return put("type", v);
	}

	public ReportRequestBuilder setSortType(int v) {
		return put("sort", v);
	}

	public ReportRequestBuilder setListType(int v) {
		return put("list_type", v);
	}

	public ReportRequestBuilder setCacheKey(String v) {
		return put("cache_key", v);
	}

	public ReportRequestBuilder setPageTag(String v) {
		return put("page_tag", v);
	}

	public ReportRequestBuilder setPageName(String v) {
		return put("page_name", v);
	}

	public ReportRequestBuilder setPageId(String v) {
		return put("page_id", v);
	}

	public ReportRequestBuilder setChannel(String v) {
		return put("channel", v);
	}

	public ReportRequestBuilder setKeyword(String v) {
		return put("keyword", v);
	}

	/** The items' ids, comma separated. */
	public ReportRequestBuilder setItems(Item[] items) {
		StringBuilder sb = new StringBuilder();
		for (Item i : items) {
			// Ids a, b and c give "a,b,c", and an empty array gives an empty field.
			sb.append(sb.length() == 0 ? "" : ",").append(i.id);
		}
		return put("items", sb);
	}

	public ReportRequest build() {
		// The request shares the builder's map, so setters called after build still change it.
		return new ReportRequest(f);
	}
}
