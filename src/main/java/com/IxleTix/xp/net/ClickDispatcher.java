/*
 * Has two entry points. List rows call the first with their context, which it remembers. The icon
 * pager calls the second, which can only report and does so through that remembered context. Every
 * tap sends a click report (action 2) on its own thread, whether or not the action itself worked.
 */
package com.IxleTix.xp.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.IxleTix.xp.controller.ActionKind;
import com.IxleTix.xp.report.ReportRequestBuilder;
import com.IxleTix.xp.report.ReportSender;
import com.IxleTix.xp.view.WebDialog;

/**
 * Carries out a tap on a list item: opens the installed app, downloads or browses its link (a
 * landing page in a WebDialog), or dials its number; and reports the click.
 */
public class ClickDispatcher {
	private static Context lastContext;

	public static void dispatch(ClickRecord record, ViewGroup container, Context context, CacheConfig source,
			boolean silent, int position) {
		// Stored before anything can fail, so pager taps have a context once any list tap has
		// happened; before the first list tap, pager clicks are dropped.
		lastContext = context;
		ActionKind kind = record.item.actionKind();
		try {
			// An OPEN item with an empty packageName skips this branch and ends in the ACTION_VIEW
			// branch with its url.
			if (kind == ActionKind.OPEN && record.item.packageName.length() > 0) {
				Intent launch = context.getPackageManager().getLaunchIntentForPackage(record.item.packageName);
				// When there is no launch intent, nothing opens, yet the click is still reported
				// below.
				if (launch != null) {
					// NEW_TASK lets the context be a non-activity one, such as the application
					// context.
					context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			} else if (kind == ActionKind.BROWSE) {
				new WebDialog(context, record.item.url).show();
			} else if (kind == ActionKind.PHONE) {
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + record.item.url))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(record.item.url))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} catch (Exception e) {
			// no app handles the link
		}
		ReportRequestBuilder b = new ReportRequestBuilder(context).setAction(2).setPosition(position)
				.setItems(new com.IxleTix.xp.Item[] { record.item });
		if (source != null) {
			b.setPageId(source.getPageId()).setChannel(source.channel).setKeyword(source.keyword);
		}
		new ReportSender(context).send(b.build(), null);
	}

	/** A tap from the icon pager: reported with its list, sort and page. */
	public static void dispatch(ClickRecord record, int listType, int sortType, String pageId, boolean silent,
			int position) {
		if (lastContext == null) {
			return;
		}
		new ReportSender(lastContext).send(new ReportRequestBuilder(lastContext).setAction(2).setPosition(position)
				.setListType(listType).setSortType(sortType).setPageId(pageId)
				.setItems(new com.IxleTix.xp.Item[] { record.item }).build(), null);
	}
}
