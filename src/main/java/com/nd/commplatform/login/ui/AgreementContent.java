/*
 * Shows the registration agreement as a scrollable frame page. onCreateContent sets the title and
 * marks the page loaded, so onLoad has nothing to fetch. createContentView inflates the layout,
 * and onViewCreated then finds the text view and fills it with the text that initView reads from a
 * zip archive stored as a raw resource.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AgreementContent extends NdFrameInnerContent {
	protected TextView agreementView;

	public AgreementContent(Context context) {
		super(context);
		return;
	}
	
	@Override
	protected void onCreateContent() {
		enabled = true;
		scrollable = true;
		title = getContext().getString(R.StringRes.ndAccountRegisterAgreementTitle);
		pending = false;
		subtitle = null;
		clickListener = null;
		reloading = false;
		loaded = true;
		return;
	}

	@Override
	protected void onLoad(boolean forced, int pageIndex) {
		// nothing
		return;
	}

	@Override
	protected void onViewCreated(View view) {
		agreementView = (TextView) view.findViewById(R.IdRes.ndAccountRegisterAgreementContent);
		try {
			// An IOException while reading the archive is only printed, and the text view keeps
			// whatever text the layout gave it.
			agreementView.setText(initView());
		} catch (IOException exception) {
			exception.printStackTrace();
		}
		return;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.LayoutRes.ndAccountRegisterAgreement, null);
	}
	
	/**
	 * Walks the zip entries in order and reads only the entry named nd_regist_agreement.txt,
	 * adding a newline after each line; if no entry has that name, it returns an empty string.
	 */
	protected String initView() throws IOException {
		InputStream stream;
		ZipInputStream zipStream;
		ZipEntry zipEntry;
		BufferedReader reader;
		StringBuffer text;
		String line;
		
		stream = getContext().getResources().openRawResource(R.RawRes.ndRes);
		zipStream = new ZipInputStream(stream);
		// The reader wraps zipStream, so it reads the data of whichever entry getNextEntry last
		// moved to.
		reader = new BufferedReader(new InputStreamReader(zipStream));
		text = new StringBuffer();
		while ((zipEntry = zipStream.getNextEntry()) != null) {
			if (zipEntry.getName().equals("nd_regist_agreement.txt")) {
				while ((line = reader.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
				break;
			}
		}
		reader.close();
		zipStream.close();
		stream.close();
		return text.toString();
	}
}
