/*
 * Builds the emoji list lazily and keeps it in a static field for every later call; the page
 * fragments slice it twenty at a time. Each item's picture comes from drawing the character onto a
 * bitmap and encoding the result.
 */
package com.valtavik.client.View.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji sets of the keyboard. Set 0 holds the smileys U+1F600..U+1F64F; each item carries its
 * code point, its text and its picture (rendered from the system's emoji font, PNG as Base64).
 */
public class DisplayRules {
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;
    private static final int PICTURE_SIZE = 64;
    /**
     * Null until the first call to getEmojis.
     */
    private static List<EmojiItem> smileys;

    /**
     * Synchronized so that two callers cannot both build the list; the first call renders all 80
     * pictures at once.
     */
    public static synchronized List<EmojiItem> getEmojis(int index) {
        if (smileys == null) {
            smileys = new ArrayList<>();
            for (int code = FIRST; code <= LAST; code++) {
                // toChars gives the surrogate pair that these code points need, since they lie
                // above U+FFFF.
                String text = new String(Character.toChars(code));
                smileys.add(new EmojiItem(code, 1, text, render(text)));
            }
        }
        return smileys;
    }

    private static String render(String text) {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_SIZE, PICTURE_SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawing the text at 80% of the bitmap size leaves a margin around the glyph.
        paint.setTextSize(PICTURE_SIZE * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(text, PICTURE_SIZE / 2f, PICTURE_SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the Base64 text on one line; PNG is lossless and ignores the quality
        // argument.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
