/*
 * Receives download callbacks for a DownloadDialog and writes a size text and a percentage into
 * its progress views. For an HTTP status outside 200–299 that is not a 301 or 302 redirect, it
 * shows a toast and clicks the dialog's cancel button.
 */
package com.nd.commplatform.login.ui;

import android.widget.Toast;

import java.text.DecimalFormat;

final class DownloadProgressListener implements Callback {
	final DownloadDialog owner;

	DownloadProgressListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int taskId, long loaded, long total) {
		DecimalFormat df;
		String s;

		// Skipping a zero total also keeps the percentage division below from dividing by zero.
		if (0L == total)
			return;
		df = new DecimalFormat("##.##");
		s = null;
		// Values under 1048576 bytes are shown in KB and larger ones in MB; for example, loaded
		// 524288 of total 2097152 formats as 512 and 2. When loaded is at least 1 MB but total is
		// not, no branch matches and the text stays as it was.
		if (loaded < 1048576L && total < 1048576L)
			s = String.format(
				owner.context.getResources().getString(R.StringRes.aZ), new Object[] {
					df.format((double) loaded / 1024L),
					df.format((double) total / 1024L),
				}
			);
		else if (loaded < 1048576L && total >= 1048576L)
			s = String.format(
				owner.context.getResources().getString(R.StringRes.ba),
				new Object[] {
					df.format((double) loaded / 1024L),
					df.format((double) total / 1048576L),
				}
			);
		else if (loaded >= 1048576L && total >= 1048576L)
			s = String.format(
				owner.context.getResources().getString(R.StringRes.bb),
				new Object[] {
					df.format((double) loaded / 1048576L),
					df.format((double) total / 1048576L),
				}
			);
		if (s != null)
			owner.progressText.setText(s);
		// Integer math, so 100 * 524288 / 2097152 gives 25.
		owner.progressBar.setProgress((int) (100L * loaded / total));
	}

	@Override
	public void onResponse(int taskId, int httpCode) {
		if (httpCode < 200 || httpCode > 299) {
			if (httpCode == 301 || httpCode == 302)
				return;
			Toast.makeText(owner.context, R.StringRes.cI, Toast.LENGTH_SHORT).show();
			if (owner.cancelButton != null)
				owner.cancelButton.performClick();
		}
	}

	@Override
	public void onComplete(int taskId, int state) {
		// nothing
		return;
	}
}
