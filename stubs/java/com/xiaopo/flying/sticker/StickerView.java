// Stand-in for StickerView of the sticker library com.xiaopo.flying.sticker (not served by any
// registry): draws its stickers over what lies under it. A touch on a sticker selects it (border
// and a delete handle); one finger moves it, two fingers scale it, the handle removes it. A touch
// that hits no sticker clears the selection and goes on to the views under this one.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix startMatrix = new Matrix();
    private final float handleRadius;
    private Sticker currentSticker;
    private float lastX;
    private float lastY;
    private float startDistance;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(handleRadius / 6);
    }

    /**
     * Adds the sticker in the middle, half the view's size at most, and selects it.
     */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    /**
     * The selected sticker, or null.
     */
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Unselects, so that border and handle are not drawn.
     */
    public void clearCurrentSticker() {
        currentSticker = null;
        invalidate();
    }

    private void place(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(),
                getHeight() / 2f / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        sticker.placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (currentSticker != null) {
            float[] corners = corners(currentSticker);
            borderPaint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
            borderPaint.setColor(Color.RED);
            canvas.drawCircle(corners[0], corners[1], handleRadius, borderPaint);
            borderPaint.setColor(Color.WHITE);
            float d = handleRadius / 2;
            canvas.drawLine(corners[0] - d, corners[1] - d, corners[0] + d, corners[1] + d, borderPaint);
            canvas.drawLine(corners[0] - d, corners[1] + d, corners[0] + d, corners[1] - d, borderPaint);
        }
    }

    private static float[] corners(Sticker sticker) {
        float[] corners = {0, 0, sticker.getWidth(), 0, sticker.getWidth(), sticker.getHeight(), 0, sticker.getHeight()};
        sticker.matrix.mapPoints(corners);
        return corners;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (currentSticker != null) {
                    float[] corners = corners(currentSticker);
                    if (Math.hypot(event.getX() - corners[0], event.getY() - corners[1]) <= handleRadius) {
                        stickers.remove(currentSticker);
                        clearCurrentSticker();
                        return true;
                    }
                }
                currentSticker = findSticker(event.getX(), event.getY());
                invalidate();
                lastX = event.getX();
                lastY = event.getY();
                return currentSticker != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startMatrix.set(currentSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    break;
                }
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = distance(event) / startDistance;
                    currentSticker.matrix.set(startMatrix);
                    currentSticker.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                } else {
                    currentSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the sticker from where it is.
                startDistance = 0;
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        return true;
    }

    /**
     * The topmost sticker under the point, brought to the front; null if none.
     */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.contains(x, y)) {
                stickers.remove(i);
                stickers.add(sticker);
                return sticker;
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
