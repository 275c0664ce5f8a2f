// Stand-in for the collage library's ManagerCollage (not served by any registry): lays the picked photos out in a grid layout.
package com.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One cropped photo per cell of the chosen layout. The border is the margin around all cells, the
 * space the gap between two cells and the corner the rounding of each cell, all in dp from 0 to
 * their maximum.
 */
public class ManagerCollage extends ViewGroup {
    /**
     * LAYOUTS[n][k - 1] is layout k for n photos, the one drawn in assets layout/n/k.png: one
     * {left, top, right, bottom} cell per photo, as fractions of the collage. More photos than the
     * tables hold fill a plain grid instead (gridCell).
     */
    private static final float[][][][] LAYOUTS = {
            null,
            {{{0, 0, 1, 1}}},
            {
                    {{0, 0, 0.5F, 1}, {0.5F, 0, 1, 1}},
                    {{0, 0, 1, 0.5F}, {0, 0.5F, 1, 1}}
            },
            {
                    {{0, 0, 0.5F, 1}, {0.5F, 0, 1, 0.5F}, {0.5F, 0.5F, 1, 1}},
                    {{0, 0, 1, 0.5F}, {0, 0.5F, 0.5F, 1}, {0.5F, 0.5F, 1, 1}},
                    {{0, 0, 1 / 3F, 1}, {1 / 3F, 0, 2 / 3F, 1}, {2 / 3F, 0, 1, 1}}
            },
            {
                    {{0, 0, 0.5F, 0.5F}, {0.5F, 0, 1, 0.5F}, {0, 0.5F, 0.5F, 1}, {0.5F, 0.5F, 1, 1}},
                    {{0, 0, 1, 0.5F}, {0, 0.5F, 1 / 3F, 1}, {1 / 3F, 0.5F, 2 / 3F, 1}, {2 / 3F, 0.5F, 1, 1}},
                    {{0, 0, 0.5F, 1}, {0.5F, 0, 1, 1 / 3F}, {0.5F, 1 / 3F, 1, 2 / 3F}, {0.5F, 2 / 3F, 1, 1}}
            }
    };
    private static final int MAX_BORDER_SIZE = 30;
    private static final int MAX_SPACE = 30;
    private static final int MAX_CORNER = 50;
    /**
     * Photos are decoded at most this many pixels on their longer side.
     */
    private static final int MAX_PHOTO_SIZE = 1024;

    private int indexLayout = 1;
    private int borderSize = 8;
    private int space = 8;
    private int corner = 0;
    private final RectF cellRect = new RectF();
    private final Path clipPath = new Path();

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the photos in layout 1 for their number.
     */
    public void setListPathPhoto(List<String> listPathPhoto) {
        removeAllViews();
        for (String pathPhoto : listPathPhoto) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(decodePhoto(pathPhoto));
            addView(imageView);
        }
        setLayout(1);
    }

    /**
     * indexLayout counts from 1, as the asset files do.
     */
    public void setLayout(int indexLayout) {
        this.indexLayout = indexLayout;
        requestLayout();
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        requestLayout();
    }

    public void setSpace(int space) {
        this.space = space;
        requestLayout();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public int getBorderSize() {
        return borderSize;
    }

    public int getSpace() {
        return space;
    }

    public int getCorner() {
        return corner;
    }

    public int getMaxBorderSize() {
        return MAX_BORDER_SIZE;
    }

    public int getMaxSpace() {
        return MAX_SPACE;
    }

    public int getMaxCorner() {
        return MAX_CORNER;
    }

    private Bitmap decodePhoto(String pathPhoto) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathPhoto, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PHOTO_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(pathPhoto, options);
    }

    private float dpToPixel(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Cell index of a grid of ceil(sqrt(n)) columns filled row by row, the one layout in assets
     * layout/n/1.png for n photos past the tables.
     */
    private float[] gridCell(int index) {
        int columns = (int) Math.ceil(Math.sqrt(getChildCount()));
        int rows = (getChildCount() + columns - 1) / columns;
        int column = index % columns;
        int row = index / columns;
        return new float[]{column / (float) columns, row / (float) rows,
                (column + 1) / (float) columns, (row + 1) / (float) rows};
    }

    /**
     * Edges on the collage's outline sit the border inside it; inner edges give half the space to
     * each of their two cells.
     */
    private void setCellRect(int index, int width, int height) {
        float[] cell = getChildCount() < LAYOUTS.length
                ? LAYOUTS[getChildCount()][indexLayout - 1][index] : gridCell(index);
        float border = dpToPixel(borderSize);
        float halfSpace = dpToPixel(space) / 2;
        float innerWidth = width - 2 * border;
        float innerHeight = height - 2 * border;
        cellRect.set(border + cell[0] * innerWidth + (cell[0] > 0 ? halfSpace : 0),
                border + cell[1] * innerHeight + (cell[1] > 0 ? halfSpace : 0),
                border + cell[2] * innerWidth - (cell[2] < 1 ? halfSpace : 0),
                border + cell[3] * innerHeight - (cell[3] < 1 ? halfSpace : 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            setCellRect(i, width, height);
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(Math.round(cellRect.width()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(cellRect.height()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            setCellRect(i, r - l, b - t);
            int left = Math.round(cellRect.left);
            int top = Math.round(cellRect.top);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float radius = dpToPixel(corner);
        cellRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        clipPath.reset();
        clipPath.addRoundRect(cellRect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }
}
