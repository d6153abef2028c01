/*
 * Supplies drawables for img tags when Html.fromHtml parses emoji markup, loading
 * emoji/emoji_<source>.png from the assets of the EmojiManager's context and sizing it to a 16dp
 * square.
 */
package com.ralrazo.scenelib.cache;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.nd.calendar.util.ComfunHelp;

import java.io.IOException;
import java.io.InputStream;

class EmojiImageGetter implements Html.ImageGetter {
    final EmojiManager manager;
    EmojiImageGetter(EmojiManager manager) {
        this.manager = manager;
    }
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // The 16dp size is converted to pixels on every call.
        int size = ComfunHelp.dip2px(16.0f);
        try {
            InputStream inputStream = manager.context.getAssets().open("emoji/emoji_" + source + ".png");
            drawable = Drawable.createFromStream(inputStream, null);
        } catch(IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable asset is logged, and null is returned without bounds being set.
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
