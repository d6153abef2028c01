/*
 * Caches one item view's children: each getter finds its view by id on first use and keeps it. An
 * absent id leaves the cache null, so the lookup repeats on every call. A null view makes every
 * getter throw NullPointerException.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class WidgetViewHolder {

    private View view = null;
    private TextView firstText = null;
    private TextView secondText = null;
    private ImageView icon = null;
    private Button button = null;

    public WidgetViewHolder(final View view) {
        this.view = view;
    }

    public TextView getFirstText() {
        if (firstText == null) {
            firstText = (TextView) view.findViewById(R.id.textMain);
        }
        return firstText;
    }

    public TextView getSecondText() {
        if (secondText == null) {
            secondText = (TextView) view.findViewById(R.id.textSecond);
        }
        return secondText;
    }

    public ImageView getIcon() {
        if (icon == null) {
            icon = (ImageView) view.findViewById(R.id.appItemIcon);
        }
        return icon;
    }

    public Button getButton() {
        if (button == null) {
            button = (Button) view.findViewById(R.id.buttonInstall);
        }
        return button;
    }
}
