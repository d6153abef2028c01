/*
 * Dialog that builds its whole layout in code. AlertParams.apply gives the Controller its params,
 * and onCreate then has the Controller build a vertical layout in a fixed order: header, message,
 * custom view, item list, button bar. Every item click and button click calls its listener, if
 * there is one, and then dismisses the dialog.
 */
package com.telmemex.assistant.mobile.market.activity.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/** The market's alert dialog: title, message or custom view, an item list and up to three buttons. */
public class CustomDialog extends Dialog {
	/**
	 * Created together with the dialog; params stay null until apply sets them.
	 */
	public final Controller controller = new Controller(this);

	public CustomDialog(Context context, int theme) {
		super(context, resolveTheme(context, theme));
	}

	public static int resolveTheme(Context context, int theme) {
		// 0 means no theme was given; for example, resolveTheme(ctx, 0) yields the platform
		// Theme_Dialog.
		return theme != 0 ? theme : android.R.style.Theme_Dialog;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Params are read here, when the dialog is created, so apply must be called before that.
		setContentView(controller.build());
	}

	/** Builds the dialog's views from the builder's AlertParams. */
	public static class Controller {
		final CustomDialog dialog;
		AlertParams params;

		Controller(CustomDialog dialog) {
			this.dialog = dialog;
		}

		View build() {
			final AlertParams p = params;
			Context ctx = dialog.getContext();
			LinearLayout root = new LinearLayout(ctx);
			root.setOrientation(LinearLayout.VERTICAL);
			// 12 dp in pixels; at density 2.0 this gives 24.
			int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
			root.setPadding(pad, pad, pad, pad);
			// Without params the dialog shows only an empty padded layout.
			if (p == null) {
				return root;
			}
			if (p.title != null || p.icon != 0) {
				LinearLayout head = new LinearLayout(ctx);
				if (p.icon != 0) {
					ImageView icon = new ImageView(ctx);
					icon.setImageResource(p.icon);
					head.addView(icon);
				}
				// The title view is added even when only an icon is set; its text is then null and
				// it shows nothing.
				TextView title = new TextView(ctx);
				title.setText(p.title);
				title.setTextSize(18);
				head.addView(title);
				root.addView(head);
			}
			if (p.message != null) {
				ScrollView scroll = new ScrollView(ctx);
				TextView msg = new TextView(ctx);
				msg.setText(p.message);
				msg.setPadding(0, pad, 0, pad);
				scroll.addView(msg);
				root.addView(scroll);
			}
			if (p.view != null) {
				// A view can have only one parent, so it is removed from any previous one first,
				// for example when the same view was used in an earlier dialog.
				if (p.view.getParent() instanceof ViewGroup) {
					((ViewGroup) p.view.getParent()).removeView(p.view);
				}
				root.addView(p.view);
			}
			if (p.hasItems && p.items != null) {
				ListView list = new ListView(ctx);
				list.setAdapter(new ArrayAdapter<CharSequence>(ctx,
						p.checkedItem >= 0 ? android.R.layout.simple_list_item_single_choice
								: android.R.layout.simple_list_item_1, p.items));
				if (p.checkedItem >= 0) {
					list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					list.setItemChecked(p.checkedItem, true);
				}
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						if (p.itemsListener != null) {
							// Reports the row position as which, then always dismisses, even when
							// there is no listener.
							p.itemsListener.onClick(dialog, position);
						}
						dialog.dismiss();
					}
				});
				root.addView(list);
			}
			LinearLayout buttons = new LinearLayout(ctx);
			// Buttons appear in the order positive, neutral, negative, and each one only when it
			// has text.
			addButton(buttons, p.positiveButtonText, p.positiveButtonListener, DialogInterface.BUTTON_POSITIVE);
			addButton(buttons, p.neutralButtonText, p.neutralButtonListener, DialogInterface.BUTTON_NEUTRAL);
			addButton(buttons, p.negativeButtonText, p.negativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
			// An empty button bar is left out.
			if (buttons.getChildCount() > 0) {
				root.addView(buttons);
			}
			return root;
		}

		private void addButton(LinearLayout bar, CharSequence text, final DialogInterface.OnClickListener l,
				final int which) {
			if (text == null) {
				return;
			}
			Button b = new Button(dialog.getContext());
			b.setText(text);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (l != null) {
						// Passes the BUTTON_* constant, so one listener can tell the buttons
						// apart.
						l.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
			// Zero width with weight 1 gives each button an equal share of the row.
			bar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
