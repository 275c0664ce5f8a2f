/*
 * Builds and drives the photo editor's filter-picker panel. It binds the panel's views from the
 * activity window, sizes a horizontal strip from the screen height, then inflates one tile per
 * entry of the "filter" asset folder in the background and attaches the strip once loading
 * completes. Tile taps forward a 1-based index to the activity through OnListFilter, and the seek
 * bar maps 0–100 percent onto the overlay ImageView's alpha of 0–255. The Apply, Cancel and
 * Original buttons and back-press commit, restore or drop the filter bitmap: currentPhotoFilter
 * holds the pending choice and lastPhotoFilter the last applied one.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnListFilter;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class ListFilter implements SeekBar.OnSeekBarChangeListener, OnCustomClickListener {
    /**
     * Strip height as a percentage of the screen height; findID turns it into pixels.
     */
    private float PERCENT_HEIGHT_LIST_FILTER = 12;

    /**
     * These views are filled by ListFilter_ViewBinding during findID. They are package-private so
     * that the binding class can assign them directly.
     */
    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;

    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.filterCancel)
    ImageView filterCancel;
    @BindView(R.id.filterApply)
    ImageView filterApply;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;
    /**
     * Handle of the background tile load, kept so that onDestroy can cancel it.
     */
    private AsyncTaskLoader asyncTaskLoader;
    private OnListFilter onListFilter;
    private PhotoEditorActivity photoEditorActivity;
    /**
     * The filter being previewed. It is set from outside through setCurrentPhotoFilter, cleared by
     * Original, and copied into lastPhotoFilter on Apply.
     */
    private Bitmap currentPhotoFilter;
    /**
     * The last applied filter, which Cancel restores. While it is null, Cancel just hides the
     * overlay.
     */
    private Bitmap lastPhotoFilter;
    /**
     * Decoded once here. removeFilter scales it to the size of the applied filter and uses it in
     * place of that filter.
     */
    private Bitmap maskBitmap;
    private ImageView photoFilter;
    private int heightListFilter;
    private int heightLayoutItem;
    private int widthLayoutItem;
    /**
     * Set by removeFilter and cleared by Apply; isShowFilter reports its inverse.
     */
    private boolean isClearFilter = false;

    public ListFilter(PhotoEditorActivity photoEditorActivity, ImageView photoFilter) {
        this.photoEditorActivity = photoEditorActivity;
        this.photoFilter = photoFilter;
        maskBitmap = BitmapFactory.decodeResource(photoEditorActivity.getResources(),
                R.drawable.mylibsutil_bg_null);

        // The activity itself receives the tile taps, so the activity must implement OnListFilter.
        setOnListFilter(photoEditorActivity);
        findID();
    }

    private void findID() {
        // Binds against the decor view, so every @BindView id must exist in the activity's layout.
        // No field below can be used before this line runs.
        ButterKnife.bind(this, photoEditorActivity.getWindow().getDecorView());
        // An empty listener makes the panel clickable, so taps on its background are consumed
        // there.
        layoutListFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Touches on these three buttons scale them and are reported through OnCustomClick.
        UtilLib.getInstance().setOnCustomTouchViewScale(filterCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(filterApply, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(filterOriginal, this);
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // For example, a screen height of 1920 gives 1920 / 100 * 12 = 230.4, which truncates to
        // 230 px.
        heightListFilter = (int) ((SCREEN.height / 100.0f) * PERCENT_HEIGHT_LIST_FILTER);
        listFilter.getLayoutParams().height = heightListFilter;

        heightLayoutItem = heightListFilter;
        // Tiles are 80 percent as wide as they are tall: a height of 230 gives 23 * 8 = 184 px.
        widthLayoutItem = (int) ((heightListFilter / 10.0f) * 8);
        filterOriginal.getLayoutParams().width = widthLayoutItem;
        filterOriginal.getLayoutParams().height = heightLayoutItem;

        // Runs last because the tile code reads heightLayoutItem and widthLayoutItem, which are
        // computed above.
        loadFilter();
    }

    private void loadFilter() {
        // onDoBackGround builds every tile into a detached LinearLayout. onCompleted then attaches
        // that layout to listFilter, and the second callback hands back the loader handle for
        // later cancelling.
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            LinearLayout mLinearLayout;

            @Override
            public void onDoBackGround(boolean isStop) {
                // This is 0 if the asset folder cannot be listed, which leaves the row empty.
                final int totalFilter = getTotalFilter();
                mLinearLayout = (LinearLayout) View.inflate(photoEditorActivity, R.layout.layout_linearlayout,
                        null);
                for (int index = 0; index < totalFilter; index++) {
                    final RelativeLayout mRelativeLayout = (RelativeLayout) View.inflate(photoEditorActivity,
                            R.layout.item_filter_mainactivity, null);
                    // Indices are 1-based to match the asset names filter1.jpg through filterN.jpg
                    // that displayFilter builds.
                    setOnClickFilter(mRelativeLayout, index + 1);
                    mLinearLayout.addView(mRelativeLayout);

                    displayFilter(mRelativeLayout, index + 1);
                }
            }

            @Override
            public void onCompleted() {
                // Hides the spinner, fades it out, then fades in the finished row.
                loadingListFilter.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(photoEditorActivity,
                        R.anim.fade_out);
                loadingListFilter.startAnimation(animation);

                listFilter.addView(mLinearLayout);
                Animation animationFadeIn = AnimationUtils.loadAnimation(photoEditorActivity,
                        R.anim.fade_in);
                listFilter.startAnimation(animationFadeIn);
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader mAsyncTaskLoader) {
                asyncTaskLoader = mAsyncTaskLoader;
            }
        });
    }

    /**
     * Loads the asset filter<index>.jpg at its original size, resizes it to a heightLayoutItem
     * square for the frame, and gives the tile, frame and selection overlay the item width and
     * height. The check icon is sized and then hidden.
     */
    private void displayFilter(final RelativeLayout mRelativeLayout, final int index) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                final ImageView image_frame = (ImageView) mRelativeLayout.findViewById(R.id
                        .image_frame);
                final ImageView image_selected = (ImageView) mRelativeLayout.findViewById(R.id
                        .image_selected);
                final ImageView image_icon_check = (ImageView) mRelativeLayout.findViewById(R.id
                        .image_icon_check);

                try {
                    Glide.with(photoEditorActivity)
                            .load(Uri.parse("file:///android_asset/filter/filter" + index + ".jpg"))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                        glideAnimation) {
                                    // Both target dimensions are heightLayoutItem, so the
                                    // thumbnail is square even though the tile is narrower.
                                    Bitmap mBitmap = UtilLib.getInstance().getResizedBitmap(resource,
                                            heightLayoutItem, heightLayoutItem);


                                    image_frame.getLayoutParams().width = widthLayoutItem;
                                    image_frame.getLayoutParams().height = heightLayoutItem;
                                    image_frame.setImageBitmap(mBitmap);

                                    image_selected.getLayoutParams().width = widthLayoutItem;
                                    image_selected.getLayoutParams().height = heightLayoutItem;


                                    // The tile keeps its inflated size until its image arrives.
                                    // After a load failure it keeps that size and shows no image.
                                    mRelativeLayout.getLayoutParams().width = widthLayoutItem;
                                    mRelativeLayout.getLayoutParams().height = heightLayoutItem;

                                    // The check icon is 25 percent of the tile width: a width of
                                    // 184 gives 1.84 * 25 = 46 px.
                                    int checkIconSize = (int) ((widthLayoutItem / 100.0f) * 25);
                                    image_icon_check.getLayoutParams().width = checkIconSize;
                                    image_icon_check.getLayoutParams().height = checkIconSize;
                                    image_icon_check.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                }
                            });
                } catch (IllegalArgumentException e) {

                }
            }
        });
    }

    /**
     * Each tap is posted through handlerDoWork and forwards the 1-based filter index. Nothing
     * happens if no listener is set.
     */
    private void setOnClickFilter(final RelativeLayout mRelativeLayout, final int index) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        if (onListFilter != null)
                            onListFilter.OnItemFilterClick(index);
                    }
                });
            }
        });
    }

    /**
     * Counts every entry in assets/filter. If listing throws an IOException, it returns 0, so no
     * tiles are built.
     */
    private int getTotalFilter() {
        try {
            return photoEditorActivity.getAssets().list("filter").length;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    private void setOnListFilter(OnListFilter onListFilter) {
        this.onListFilter = onListFilter;
    }

    /**
     * Converts the percentage to an image alpha. For example, 50 gives 50 * 2.55 = 127.5, which
     * truncates to 127. The label shows the raw percentage.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (photoFilter != null) {
            int alpha = (int) (progress * 2.55f);

            L.d("PHOTOFILTER", "ALPHA: " + alpha);
            photoFilter.setImageAlpha(alpha);
            txtAlphaFilter.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Apply commits the previewed filter as the last one, hides the panel and shows the top
     * toolbar. Original drops the preview and hides the overlay but keeps the panel open, leaving
     * lastPhotoFilter for Cancel to restore.
     */
    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.filterCancel:
                filterCancel();
                break;
            case R.id.filterApply:
                isClearFilter = false;
                lastPhotoFilter = currentPhotoFilter;
                setVisibleLayout(View.GONE);
                photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
                break;
            case R.id.filterOriginal:
                currentPhotoFilter = null;
                photoEditorActivity.showPhotoFilter(false);
                break;
        }
    }

    /**
     * Reverts to the last applied filter, or hides the overlay if there is none, and then closes
     * the panel.
     */
    private void filterCancel() {
        if (lastPhotoFilter == null)
            photoEditorActivity.showPhotoFilter(false);
        else {
            currentPhotoFilter = lastPhotoFilter;
            photoFilter.setImageBitmap(lastPhotoFilter);
            // The image is set before resizeFilter and showPhotoFilter(true) run, so they act on
            // the restored bitmap.
            photoEditorActivity.resizeFilter();
            photoEditorActivity.showPhotoFilter(true);
        }
        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Sets the thumbnail of the "original" tile. Bitmaps wider than a tile are scaled to
     * widthLayoutItem while keeping their aspect ratio; null or narrower bitmaps are used as they
     * are.
     */
    public void setBackgroundForBgItemOrigin(final Bitmap bitmap) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (bitmap != null && bitmap.getWidth() > widthLayoutItem) {
                    // Multiplies before dividing to keep integer precision. For example, a
                    // 1000x750 bitmap with a tile width of 184 gives 184 * 750 / 1000 = 138.
                    int height = widthLayoutItem * bitmap.getHeight() / bitmap.getWidth();
                    Bitmap mBitmap = UtilLib.getInstance().getResizedBitmap(bitmap, height,
                            widthLayoutItem);
                    bgOriginFilter.setImageBitmap(mBitmap);
                } else
                    bgOriginFilter.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Returns true when the panel was open and the back press was used to cancel it, and false
     * otherwise.
     */
    public boolean onBackPressed() {
        if (layoutListFilter.getVisibility() == View.VISIBLE) {
            filterCancel();

            return true;
        }

        return false;
    }

    /**
     * Does nothing when the panel already has the requested visibility. When showing the panel, it
     * also re-syncs the seek bar with the overlay.
     */
    public void setVisibleLayout(final int visible) {
        if (layoutListFilter != null) {
            if (layoutListFilter.getVisibility() != visible) {
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        layoutListFilter.setVisibility(visible);

                        if (visible == View.VISIBLE) {
                            Animation animationFadeIn = AnimationUtils.loadAnimation(photoEditorActivity,
                                    R.anim.fade_in);
                            layoutListFilter.startAnimation(animationFadeIn);

                            if (photoFilter != null) {
                                if (lastPhotoFilter != null) {
                                    // setProgress triggers onProgressChanged, which writes the
                                    // matching alpha back to the overlay.
                                    setAlphaProgress(photoFilter.getImageAlpha());
                                } else
                                    setAlphaProgress(25 * 255 / 100.0f);
                            }
                        }
                    }
                });
            }
        }
    }

    // Converts an image alpha (0-255) into a seek bar percentage
    private void setAlphaProgress(float alpha) {
        // For example, 63.75 / 2.55 = 25, and 127 / 2.55 = 49.8, which truncates to 49.
        int progress = (int) (alpha / 2.55f);

        L.d("PHOTOFILTER", "PROGRESS: " + progress);
        seekBarAlphaFilter.setProgress(progress);
    }

    /**
     * Replaces both filter bitmaps with the mask scaled to the last filter's size and marks the
     * filter as cleared. Does nothing when no filter was applied.
     */
    public void removeFilter() {
        if (lastPhotoFilter != null) {
            currentPhotoFilter = Bitmap.createScaledBitmap(maskBitmap, lastPhotoFilter.getWidth(),
                    lastPhotoFilter.getHeight(), true);

            lastPhotoFilter = currentPhotoFilter;
            isClearFilter = true;
        }
    }

    /**
     * Cancels the tile load if it is still running and drops the handle.
     */
    public void onDestroy() {
        if (asyncTaskLoader != null) {
            asyncTaskLoader.cancel(true);
            asyncTaskLoader = null;
        }
    }

    /**
     * Lets the activity hand over the bitmap that is being previewed.
     */
    public void setCurrentPhotoFilter(Bitmap currentPhotoFilter) {
        this.currentPhotoFilter = currentPhotoFilter;
    }

    public Bitmap getPhotoFilter() {
        return currentPhotoFilter;
    }

    /**
     * Stays false after removeFilter until the next Apply.
     */
    public boolean isShowFilter() {
        return !isClearFilter;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }
}
