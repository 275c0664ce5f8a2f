// Stand-in for Sticker of the sticker library com.xiaopo.flying.sticker (not served by any
// registry): something StickerView draws, placed by its matrix, drawn with its paint (its opacity).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * False until StickerView has given the sticker its first place and size.
     */
    boolean placed;

    abstract int getWidth();

    abstract int getHeight();

    /**
     * Draws the sticker in its own coordinates, from (0, 0) to (getWidth(), getHeight()).
     */
    abstract void draw(Canvas canvas);

    /**
     * 0 (clear) to 255 (opaque).
     */
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
