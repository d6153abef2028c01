/*
 * Runs shell commands through an su process. It first looks for an su binary at three fixed paths,
 * then writes the command to the shell's input and returns everything the shell printed. Every
 * failure is turned into a RootException.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;

/** Runs shell commands as root through su, where the device has it. */
public class RootHelper {
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su" };

	/** An su binary is on the device. */
	public static boolean isRootAvailable() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/** su is there and grants root (checked with "id"). */
	public static boolean hasRootPower() {
		if (!isRootAvailable()) {
			return false;
		}
		try {
			String[] out = run("id");
			// out[0] is null when id prints nothing, and that counts as no root.
			return out[0] != null && out[0].contains("uid=0");
		} catch (RootException e) {
			return false;
		}
	}

	/** Checks that root is granted, so silent installs can run. */
	public static void installHelper(Context context) throws RootException {
		if (!hasRootPower()) {
			throw new RootException("no root");
		}
	}

	/** The command's {standard output, error output}. */
	public static String[] runCommandWithRoot(Context context, String command) throws RootException {
		if (!isRootAvailable()) {
			throw new RootException("no su");
		}
		return run(command);
	}

	private static String read(java.io.InputStream in) throws java.io.IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();
		for (String line; (line = r.readLine()) != null;) {
			sb.append(line).append('\n');
		}
		// Each line comes back with a trailing newline, and output with no lines gives null rather
		// than an empty string.
		return sb.length() == 0 ? null : sb.toString();
	}

	/** {standard output, error output}; null where a stream was empty. */
	private static String[] run(String command) throws RootException {
		try {
			Process p = Runtime.getRuntime().exec("su");
			OutputStream in = p.getOutputStream();
			// The trailing exit ends the su shell so the reads below reach end of stream; closing
			// the input ends it too.
			in.write((command + "\nexit\n").getBytes("UTF-8"));
			in.flush();
			in.close();
			String out = read(p.getInputStream());
			String err = read(p.getErrorStream());
			p.waitFor();
			return new String[] { out, err };
		} catch (Exception e) {
			// String.valueOf gives "null" when the exception has no message.
			throw new RootException(String.valueOf(e.getMessage()));
		}
	}
}
