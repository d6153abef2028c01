/*
 * Share editor that gets its data through static fields: showActivity stores the content and the
 * channel, and onCreate picks them up, wires the buttons to listener classes that call back into
 * this activity, and fills in the text and the picture. The listeners read the final text and
 * picture through updateShareContent and getShareBitmap, and onDestroy clears the stored fields.
 */
package com.nd.android.snsshare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Edit screen of a share to a channel that posts text (Sina Weibo): the text with its remaining
 * length, the picture (shown, zoomed or left out), and send.
 */
public class SNSEditWeiBo extends Activity {

	/** What showActivity hands over; an Activity can't carry the channel in its Intent. */
	private static ShareContent pendingContent;
	private static ShareChannelByShareSDK pendingChannel;
	private static boolean pendingAppendText;
	private static boolean pendingShowImage;

	static EditText m_edtBlog;
	int m_nContentMaxLen = 140;
	TextView m_tvHint;
	int m_nHight = 0;
	ImageView m_ivImage;
	TextView m_tvDeleteBmp;
	ShareContent shareContent;

	private ShareChannelByShareSDK shareChannel;
	private Bitmap networkBitmap;
	private ProgressDialog loading;
	private final Handler handler = new Handler();

	/**
	 * Opens the editor on a copy of the content; with fAppendText the link is added to the text,
	 * with fShowImage the content's picture is attached.
	 */
	public static void showActivity(Context ctx, ShareContent content, ShareChannelByShareSDK channel,
			boolean fAppendText, boolean fShowImage) {
		// A null content is replaced by an empty ShareContent, so onCreate's null check fails only
		// when these fields were cleared or never set in this process.
		pendingContent = content == null ? new ShareContent() : new ShareContent(content);
		pendingChannel = channel;
		pendingAppendText = fAppendText;
		pendingShowImage = fShowImage;
		Intent intent = new Intent(ctx, SNSEditWeiBo.class);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// startActivity throws.
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sns_edit_weibo);
		shareContent = pendingContent;
		shareChannel = pendingChannel;
		// The screen cannot work without these fields, so finishing is posted to run after
		// onCreate returns and the rest of the setup is skipped.
		if (shareContent == null || shareChannel == null) {
			handler.post(new FinishActivityRunnable(this));
			return;
		}

		((TextView) findViewById(R.id.sns_edit_title)).setText(shareChannel.name);
		findViewById(R.id.sns_edit_cancel).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.sns_edit_send).setOnClickListener(new ShareClickListener(this));
		((ResizeLayout) findViewById(R.id.sns_edit_root)).setOnResizeListener(new KeyboardResizeListener(this));

		m_edtBlog = (EditText) findViewById(R.id.sns_edit_text);
		m_tvHint = (TextView) findViewById(R.id.sns_edit_hint);
		m_tvHint.setOnClickListener(new ClearTextClickListener(this));
		m_edtBlog.addTextChangedListener(new ContentLengthWatcher(this));
		String text = shareContent.text == null ? "" : shareContent.text;
		// With fAppendText, text "Hello" and url U give "Hello U"; an empty url adds nothing, and
		// null text counts as empty.
		if (pendingAppendText && !TextUtils.isEmpty(shareContent.url)) {
			text = text + " " + shareContent.url;
		}
		m_edtBlog.setText(text);
		m_edtBlog.setSelection(m_edtBlog.getText().length());

		m_ivImage = (ImageView) findViewById(R.id.iv_newtwork_image);
		m_tvDeleteBmp = (TextView) findViewById(R.id.sns_edit_delete_image);
		m_tvDeleteBmp.setOnClickListener(new ToggleImageClickListener(this));
		m_ivImage.setOnClickListener(new ShowFullImageClickListener(this));
		findViewById(R.id.zoomLayout).setOnClickListener(new HideFullImageClickListener(this));
		// A ready bitmap wins over the URL. With neither, or without fShowImage, the picture and
		// its delete control are hidden, and updateShareContent later reads that as no picture.
		if (pendingShowImage && shareContent.bm != null) {
			m_ivImage.setImageBitmap(shareContent.bm);
		} else if (pendingShowImage && !TextUtils.isEmpty(shareContent.imageUrl)) {
			loadNetworkImage(shareContent.imageUrl);
		} else {
			m_ivImage.setVisibility(View.GONE);
			m_tvDeleteBmp.setVisibility(View.GONE);
		}
	}

	private void loadNetworkImage(final String url) {
		// One new thread per call; the decoded bitmap goes to the main thread through handler,
		// because views may only be changed there.
		new Thread() {
			@Override
			public void run() {
				InputStream in = null;
				try {
					in = new URL(url).openStream();
					final Bitmap bm = BitmapFactory.decodeStream(in);
					handler.post(new Runnable() {
						public void run() {
							networkBitmap = bm;
							m_ivImage.setImageBitmap(bm);
						}
					});
				} catch (Exception e) {
					// On a network or read error nothing is posted, and the view keeps its current
					// state.
					e.printStackTrace();
				} finally {
					try {
						if (in != null)
							in.close();
					} catch (Exception e) {
					}
				}
			}
		}.start();
	}

	ShareChannelByShareSDK getShareChannel() {
		return shareChannel;
	}

	/** The picture that goes with the share. */
	Bitmap getShareBitmap() {
		// Order: the content's own bitmap, then the downloaded one, then whatever bitmap the image
		// view holds; null when there is none.
		if (shareContent.bm != null) {
			return shareContent.bm;
		}
		if (networkBitmap != null) {
			return networkBitmap;
		}
		Drawable d = m_ivImage.getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** Takes the edited text, and leaves the picture out when the user removed it. */
	void updateShareContent() {
		shareContent.text = m_edtBlog.getText().toString();
		// The visibility of the image view is the only signal read here; both bm and imageUrl are
		// cleared so that neither path sends a picture.
		if (m_ivImage.getVisibility() != View.VISIBLE) {
			shareContent.bm = null;
			shareContent.imageUrl = null;
		}
	}

	void hideFullImage() {
		findViewById(R.id.zoomLayout).setVisibility(View.GONE);
		findViewById(R.id.iv_newtwork_image).setVisibility(View.VISIBLE);
	}

	void showLoading(String msg) {
		// Each call creates a new dialog, and loading keeps only the newest one.
		loading = new ProgressDialog(this);
		loading.setMessage(msg);
		loading.setIndeterminate(true);
		loading.setCancelable(true);
		loading.show();
	}

	void hideLoading() {
		// Nothing happens when no dialog was created or it has already been dismissed.
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		// Clears the stored fields only while they still belong to this instance, so a newer
		// showActivity call made in the meantime keeps its content and channel.
		if (pendingChannel == shareChannel) {
			pendingContent = null;
			pendingChannel = null;
		}
		super.onDestroy();
	}
}
