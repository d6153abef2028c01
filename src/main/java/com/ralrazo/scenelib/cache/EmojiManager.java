/*
 * Converts between emoji characters in text and inline emoji images. buildEmojiText runs
 * EmojiParser over the text, then covers each [e]code[/e] marker with an ImageSpan loaded from
 * emoji/emoji_<code>.png in the assets. insertEmoji puts an image span into an EditText through
 * Html.fromHtml and EmojiImageGetter, and toEmojiString turns those spans back into Unicode
 * characters by parsing their source names. The single instance keeps the first Context it is
 * given, which EmojiImageGetter reads to open assets.
 */
package com.ralrazo.scenelib.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.Toast;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    private static EmojiManager instance;
    private Html.ImageGetter imageGetter;
    Context context;

    private EmojiManager(Context context) {
        this.context = context;
        imageGetter = new EmojiImageGetter(this);
    }

    public static SpannableStringBuilder buildEmojiText(String text, Context context, int dip) {
        // The reluctant .*? stops at the first closing tag, so "[e]a[/e]x[e]b[/e]" yields two
        // matches rather than one spanning both.
        String regExp = "\\[e\\](.*?)\\[/e\\]";
        Pattern pattern = Pattern.compile(regExp);

        Resources res = context.getResources();
        // The matcher and the builder must both use the text after replaceEmojis, so that match
        // offsets index the builder correctly.
        text = EmojiParser.getInstance(context).replaceEmojis(text);
        Matcher matcher = pattern.matcher(text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        while(matcher.find()) {
            String key = matcher.group();
            try {
                // Takes the text between the first ']' and the last '[' of the match, e.g.
                // "[e]abc[/e]" gives "emoji/emoji_abc.png".
                String filename = "emoji/emoji_" + key.substring(key.indexOf("]") + 1, key.lastIndexOf("[")) + ".png";
                InputStream inputStream = context.getAssets().open(filename);
                Drawable d = Drawable.createFromStream(inputStream, null);
                if(d != null) {
                    // dip is used directly as the width and height of the bounds, in pixels.
                    d.setBounds(0, 0, dip, dip);
                    ImageSpan imageSpan = new ImageSpan(d);
                    spannableStringBuilder.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch(Exception e) {
                e.printStackTrace();
                // The first marker whose asset fails to open ends the loop, so later markers stay
                // as plain text.
                break;
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Lazy and unsynchronized; later calls ignore their context argument and return the instance
     * built with the first one.
     */
    public static EmojiManager getInstance(Context context) {
        if(instance == null) {
            instance = new EmojiManager(context);
        }
        return instance;
    }

    public static String toEmojiString(Editable text) {
        SpannableStringBuilder nssb = new SpannableStringBuilder(text);
        // Only ImageSpan instances are converted, and each span's source must follow the
        // prefix_code form that parseEmojiCode expects.
        ImageSpan[] spans = nssb.getSpans(0, text.length(), ImageSpan.class);
        for(int i = 0; i < spans.length; i++) {
            ImageSpan span = spans[i];
            String tag = span.getSource();
            int start = nssb.getSpanStart(span);
            int end = nssb.getSpanEnd(span);
            // Positions are read fresh for each span, because the builder moves span offsets as
            // earlier replacements change the length.
            nssb.replace(start, end, parseEmojiCode(tag));
        }
        nssb.clearSpans();
        return nssb.toString();
    }

    /**
     * Drops everything up to the first underscore and reads the rest as hex code points. A
     * remainder of six or more characters is split on '_', and its first two parts become two
     * joined characters; a shorter remainder is a single code point, e.g. "x_41" gives 0x41, "A".
     * Non-hex parts throw NumberFormatException to the caller.
     */
    private static String parseEmojiCode(String code) {
        String tmps = "";
        code = code.substring(code.indexOf("_") + 1);
        if(code.length() >= 6) {
            String tmp[] = code.split("_");
            int c1 = Integer.parseInt(tmp[0], 16);
            int c2 = Integer.parseInt(tmp[1], 16);
            // toChars returns one char for a BMP code point and a surrogate pair above 0xFFFF, so
            // ret holds two to four chars.
            char chars[] = Character.toChars(c1);
            char chars2[] = Character.toChars(c2);
            char ret[] = new char[chars.length + chars2.length];
            for(int i = 0; i < chars.length; i++) {
                ret[i] = chars[i];
            }

            for(int i = chars.length; i < ret.length; i++) {
                ret[i] = chars2[i - chars.length];
            }
            tmps = new String(ret);
        } else {
            int code1 = Integer.parseInt(code, 16);
            char chars[] = Character.toChars(code1);
            tmps = new String(chars);
        }

        return tmps;
    }

    /**
     * Returns the new cursor position, or -1 when the insertion would bring the length to 200 or
     * more; in that case a toast is shown and the text is left unchanged.
     */
    public int insertEmoji(EditText editText, String code, Context context) {
        int start = editText.getSelectionStart();
        Editable editable = editText.getText();
        // Wrapping the code in an img tag makes EmojiImageGetter resolve it; the resulting
        // ImageSpan keeps the code as its source, which toEmojiString later reads back.
        Spanned emoji = Html.fromHtml("<img src='" + code + "'/>", imageGetter, null);

        int ret = 0;
        if(editable.length() + emoji.length() >= 200) {
            Toast.makeText(this.context, "评论不允许超过200个字!", Toast.LENGTH_LONG).show();
            ret = -1;
        } else {
            editable.insert(start, emoji);
            editText.setText(editable);
            // The cursor is placed just past the inserted span.
            int temp = start + emoji.length();
            editText.setSelection(temp);
            ret = editText.getSelectionStart();
        }
        return ret;
    }
}
