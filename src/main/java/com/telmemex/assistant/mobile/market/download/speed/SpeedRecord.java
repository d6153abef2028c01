/*
 * Holds the fields of one download speed row, plus static probes run with the platform's ping and
 * traceroute commands. host reduces a URL to its host name, and exec runs a command and returns
 * its output as text.
 */
package com.telmemex.assistant.mobile.market.download.speed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/** One finished download's speed facts (a row of download_speed_table), and the ping/trace probes for slow ones. */
public class SpeedRecord {
	/** Bytes a second below which a download counts as slow and gets probed. */
	public static long sizeLimit = 20 * 1024;
	/** Host pinged for comparison with the download server. */
	public static String referenceHost = "www.example.com";

	public int resType;
	public long resId;
	public String resVersion;
	public int mode;
	public long time;
	public long endTime;
	public String url;
	public long speed;
	public long sourceBytes;
	public String appCurrentVersion;
	public String httpHead;
	public String serverIp;
	public long responseTime;
	public int netMode;
	public int httpCode;
	public String pingServerIp;
	public String pingOtherIp;
	public String trace;

	/**
	 * If the string is not a valid URL, it is used as the host unchanged.
	 */
	private static String host(String url) {
		try {
			return new URL(url).getHost();
		} catch (Exception e) {
			return url;
		}
	}

	/**
	 * Only standard output is read, and it is read to the end before waitFor. Any failure to start
	 * or read gives "" instead of an exception.
	 */
	private static String exec(String... cmd) {
		try {
			Process p = Runtime.getRuntime().exec(cmd);
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			StringBuilder sb = new StringBuilder();
			for (String line; (line = r.readLine()) != null;) {
				sb.append(line).append('\n');
			}
			p.waitFor();
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** The output of pinging the URL's host (its summary holds "min/avg/max"). */
	public static String pingHost(String url) {
		// Sends three echo requests, so the call returns after about that many round trips.
		return exec("ping", "-c", "3", host(url));
	}

	public static String pingReferenceHost() {
		return exec("ping", "-c", "3", referenceHost);
	}

	public static String traceRoute(String url) {
		return exec("traceroute", host(url));
	}
}
