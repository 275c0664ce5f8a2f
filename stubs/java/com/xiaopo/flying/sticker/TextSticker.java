// Stand-in for TextSticker of the sticker library com.xiaopo.flying.sticker (not served by any
// registry): one line of text in a typeface and colour.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Typeface;

public class TextSticker extends Sticker {
    private static final float TEXT_SIZE = 96f;
    private final String text;

    public TextSticker(String text, Typeface typeface, int color) {
        this.text = text;
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(TEXT_SIZE);
    }

    @Override
    int getWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    int getHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    void draw(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
