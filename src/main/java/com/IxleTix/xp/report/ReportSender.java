/*
 * Each send starts a new thread named xp-report. That thread form-encodes the report's fields,
 * posts them to reportUrl and then runs done; nothing waits for it or sees its result.
 */
package com.IxleTix.xp.report;

import android.content.Context;

import com.IxleTix.xp.config.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Posts reports to the list server in the background. */
public class ReportSender {
	public static String reportUrl = "http://xp.appstore.example/api/report";

	public ReportSender(Context context) {
	}

	/** done (may be null) runs on the sending thread once the server answered. */
	public void send(final ReportRequest report, final Runnable done) {
		new Thread(new Runnable() {
			public void run() {
				try {
					StringBuilder body = new StringBuilder();
					// Joins key=value pairs with '&' and URL-encodes the values, so action 2 with
					// items "a,b" gives action=2&items=a%2Cb.
					for (Map.Entry<String, String> e : report.fields.entrySet()) {
						body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
								.append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
					HttpURLConnection c = (HttpURLConnection) new URL(reportUrl).openConnection();
					c.setConnectTimeout(Config.timeoutMs);
					c.setReadTimeout(Config.timeoutMs);
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = c.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// Reading the status waits for the server's answer, so done runs only after
					// that answer has come.
					c.getResponseCode();
					c.disconnect();
					// Skipped when any step above throws, so done never runs for a failed report.
					if (done != null) {
						done.run();
					}
				} catch (Exception e) {
					// a lost report is not retried
				}
			}
		}, "xp-report").start();
	}
}
