/*
 * Keeps the builder's map itself; ReportSender encodes it in insertion order.
 */
package com.IxleTix.xp.report;

import java.util.Map;

/** A list event for the server (items shown, item clicked), as form fields. */
public class ReportRequest {
	final Map<String, String> fields;

	ReportRequest(Map<String, String> fields) {
		this.fields = fields;
	}
}
