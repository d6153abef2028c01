/*
 * Looks up a raw resource by name in the host package and reads only its first line, as UTF-8.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's channel id: the first line of the host's raw resource nd_channel, or null without one.
 */
class ChannelUtil {

	static String getChannelId(Context context) {
		int id = context.getResources().getIdentifier("nd_channel", "raw", context.getPackageName());
		// getIdentifier returns 0 when the resource is absent.
		if (id == 0) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(id), "UTF-8"));
			try {
				String line = reader.readLine();
				// An empty resource gives null; surrounding whitespace is trimmed.
				return line == null ? null : line.trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
