/*
 * Wraps another stream so that skip keeps calling the inner skip until n bytes have been skipped.
 */
package com.nd.commplatform.promot_obf;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream whose skip goes on until it has skipped the bytes asked for (or the stream
 * ends), so bitmap decoding over a slow network stream does not stop short.
 */
class SkippingInputStream extends FilterInputStream {
	SkippingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long total = 0;
		while (total < n) {
			long skipped = in.skip(n - total);
			// When skip makes no progress, one byte is read to tell the end of the stream from a
			// stalled skip: -1 ends the loop with a short total, and a byte read counts as one
			// skipped.
			if (skipped == 0) {
				if (read() < 0) {
					break;
				}
				skipped = 1;
			}
			total += skipped;
		}
		return total;
	}
}
