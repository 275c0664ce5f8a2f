/*
 * Shows a bottom panel of grid-layout choices read from the app assets under
 * layout/<indexGridStyle>/ and reports the tapped one to the editor activity. After binding the
 * views, findID sizes the list to 12% of the screen and each item to a 70% square of that, then
 * starts loadLayout. loadLayout inflates one item per asset entry inside UtilLib's doBackGround
 * callback, wires its click handler and queues its image load, and onCompleted hides the spinner
 * and attaches the finished row. The field itemLayoutSelected is shared by the loader, the click
 * handler and setVisibleLayout: a tap tints the new item red, turns the previous one white and
 * reports its 1-based index. onDestroy cancels the loader task.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnListLayout;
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

public class ListLayout implements OnCustomClickListener {
    /**
     * The highlighted item. The loader sets it to the first item, so that item counts as selected
     * before any tap.
     */
    private RelativeLayout itemLayoutSelected = null;
    private float PERCENT_HEIGHT_LIST_LAYOUT = 12;
    /**
     * Chooses the asset subfolder; the constructor replaces the -1 before any path is built.
     */
    private int indexGridStyle = -1;
    
    @BindView(R.id.loadingListLayout)
    ProgressBar loadingListLayout;
    @BindView(R.id.layoutListLayout)
    RelativeLayout layoutListLayout;
    @BindView(R.id.layoutCancel)
    ImageView layoutCancel;
    @BindView(R.id.layoutApply)
    ImageView layoutApply;
    @BindView(R.id.layoutBottomLayout)
    LinearLayout layoutBottomLayout;
    @BindView(R.id.listLayout)
    LinearLayout listLayout;
    private PhotoEditorActivity photoEditorActivity;
    private int heightListLayout;
    private int heightLayoutItem;
    private int widthLayoutItem;
    /**
     * Handed over by UtilLib once the loading task exists; it stays null until then, which
     * onDestroy checks.
     */
    private AsyncTaskLoader asyncTaskLoader;
    
    private OnListLayout onListLayout;
    
    public ListLayout(PhotoEditorActivity photoEditorActivity, FrameLayout view, int indexGridStyle) {
        this.photoEditorActivity = photoEditorActivity;
        this.indexGridStyle = indexGridStyle;
        // The activity becomes the listener, so it must implement OnListLayout. The listener is
        // set before findID starts loading, so taps always find it.
        setOnListLayout(photoEditorActivity);
        // indexGridStyle is assigned above because findID starts loading at once, and
        // getTotalLayouts and the image paths read it.
        findID(view);
    }
    
    private void findID(View view) {
        ButterKnife.bind(this, view);
        layoutBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
            }
        });
        
        UtilLib.getInstance().setOnCustomTouchViewScale(layoutCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(layoutApply, this);
        heightListLayout = (int) ((SCREEN.height / 100.0F) * PERCENT_HEIGHT_LIST_LAYOUT);
        listLayout.getLayoutParams().height = heightListLayout;
        // Items are squares at 70% of the list height: a 1920 px screen gives 230 px for the list
        // and (230 / 100) * 70 = 161 px for each item.
        heightLayoutItem = (int) ((heightListLayout / 100.0F) * 70.0F);
        widthLayoutItem = heightLayoutItem;
        
        loadLayout();
    }
    
    private void loadLayout() {
        // The row is built in onDoBackGround and attached to the visible listLayout only in
        // onCompleted; the anonymous field mLinearLayout carries it between the two callbacks.
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            LinearLayout mLinearLayout;
            
            @Override
            public void onDoBackGround(boolean cancelled) {
                // The count is 0 when the folder is empty or cannot be listed; the loop is then
                // skipped and an empty row is attached.
                int totalLayouts = getTotalLayouts();
                LayoutInflater layoutInflater = LayoutInflater.from(photoEditorActivity);
                mLinearLayout =
                        (LinearLayout) layoutInflater.inflate(R.layout.layout_linearlayout, null);
                for (int i = 0; i < totalLayouts; i++) {
                    final RelativeLayout mRelativeLayout =
                            (RelativeLayout) layoutInflater.inflate(R.layout.item_list_layout, null);
                    // The first item is selected without a tint; setVisibleLayout applies the red
                    // tint the next time the panel changes state.
                    if (itemLayoutSelected == null) {
                        itemLayoutSelected = mRelativeLayout;
                    }
                    // File names are 1-based, so i = 0 loads 1.png. The count is the number of
                    // entries in the folder, so they must be named 1.png through n.png.
                    final int index = i + 1;
                    setOnClickLayout(mRelativeLayout, index);
                    mLinearLayout.addView(mRelativeLayout);
                    // Only queues the image load through handlerDoWork; the bitmap arrives later
                    // through Glide.
                    displayLayouts(mRelativeLayout, index);
                }
            }
            
            @Override
            public void onCompleted() {
                // The spinner is set to GONE before its fade-out starts, so the fade may not be
                // visible.
                loadingListLayout.setVisibility(View.GONE);
                Animation animation =
                        AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out);
                loadingListLayout.startAnimation(animation);
                
                // Attached only here, so the list stays empty until every item has been inflated
                // and wired.
                listLayout.addView(mLinearLayout);
                
                Animation animation2 =
                        AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                listLayout.startAnimation(animation2);
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
                // Kept so that onDestroy can cancel the task.
                ListLayout.this.asyncTaskLoader = asyncTaskLoader;
            }
        });
    }
    
    private void displayLayouts(final RelativeLayout mRelativeLayout, final int index) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                final ImageView imageLayout =
                        (ImageView) mRelativeLayout.findViewById(R.id.imageLayout);
                String path = "file:///android_asset/layout/" + indexGridStyle + "/" + index + ".png";
                L.e("TAG", "displayLayouts path = " + path);
                
                // Loads the asset at its original size, without a target size, and resizes it in
                // the callback below.
                Glide.with(photoEditorActivity).load(Uri.parse(path)).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Resized to a heightLayoutItem square whatever the asset's aspect ratio,
                        // to match the square view size set below.
                        Bitmap bmp =
                                UtilLib.getInstance().getResizedBitmap(resource, heightLayoutItem,
                                        heightLayoutItem);
                        
                        imageLayout.getLayoutParams().width = widthLayoutItem;
                        imageLayout.getLayoutParams().height = heightLayoutItem;
                        imageLayout.setImageBitmap(bmp);
                    }
                    
                    // On failure only Glide's default handling runs, so the item stays without an
                    // image.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
            }
        });
    }
    
    private void setOnClickLayout(final RelativeLayout mRelativeLayout, final int index) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        // Tapping the item that is already selected does nothing and does not
                        // notify the listener again.
                        if (itemLayoutSelected == mRelativeLayout) {
                            return;
                        } else {
                            // Used only when nothing is selected yet: the new item is tinted with
                            // no previous one to reset.
                            if (itemLayoutSelected == null) {
                                itemLayoutSelected = mRelativeLayout;
                                ImageView imageView =
                                        (ImageView) itemLayoutSelected.findViewById(R.id.imageLayout);
                                setColorForItemSelect(imageView, Color.RED);
                                
                                if (onListLayout != null) {
                                    onListLayout.OnItemLayoutClick(index);
                                }
                            } else {
                                ImageView imageView =
                                        (ImageView) itemLayoutSelected.findViewById(R.id.imageLayout);
                                // Resets the previous item to white before switching, so only one
                                // item is ever red.
                                setColorForItemSelect(imageView, Color.WHITE);
                                itemLayoutSelected = mRelativeLayout;
                                ImageView imageView2 =
                                        (ImageView) itemLayoutSelected.findViewById(R.id.imageLayout);
                                setColorForItemSelect(imageView2, Color.RED);
                                
                                if (onListLayout != null) {
                                    onListLayout.OnItemLayoutClick(index);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    
    /**
     * SRC_ATOP recolours the drawn pixels and keeps their alpha. It returns quietly when the view
     * has no drawable yet, for example before Glide has delivered the bitmap.
     */
    private void setColorForItemSelect(ImageView v, int color) {
        if (v == null) {
            return;
        }
        Drawable drawable = v.getDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        v.setImageDrawable(drawable);
    }
    
    /**
     * Counts every entry under assets/layout/<indexGridStyle>; on IOException it logs the trace
     * and returns 0.
     */
    private int getTotalLayouts() {
        int result = 0;
        String path = "layout/" + indexGridStyle;
        try {
            AssetManager assetManager = photoEditorActivity.getAssets();
            String[] list = assetManager.list(path);
            result = list.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Does nothing when the visibility already matches. Otherwise it tints the selected item red
     * on every change, hiding included, which is where the first item, selected without a tint,
     * gets its highlight.
     */
    public void setVisibleLayout(int visibility) {
        if (layoutListLayout.getVisibility() == visibility) {
            return;
        } else {
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    // nothing is selected yet while the list is still loading or empty
                    if (itemLayoutSelected != null) {
                        ImageView imageView =
                                (ImageView) itemLayoutSelected.findViewById(R.id.imageLayout);
                        setColorForItemSelect(imageView, Color.RED);
                    }
                    
                    layoutListLayout.setVisibility(visibility);
                    // Only showing is animated; hiding is immediate.
                    if (visibility == View.VISIBLE) {
                        Animation animation =
                                AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                        layoutListLayout.startAnimation(animation);
                    }
                }
            });
        }
    }
    
    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        // Cancel and apply both just close the panel; the choice was already reported when its
        // item was tapped.
        switch (view.getId()) {
            case R.id.layoutCancel:
                layoutCancel();
                break;
            case R.id.layoutApply:
                layoutCancel();
                break;
        }
    }
    
    /**
     * Hides the panel and shows the editor's top toolbar again.
     */
    private void layoutCancel() {
        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }
    
    /**
     * Returns true only when the open panel was closed, so the caller runs its default back
     * handling just on false.
     */
    public boolean onBackPressed() {
        if (layoutListLayout.getVisibility() == View.VISIBLE) {
            layoutCancel();
            return true;
        }
        return false;
    }
    
    /**
     * Call this when the activity is torn down, so a load still in progress is stopped.
     * cancel(true) asks for the running work to be interrupted.
     */
    public void onDestroy() {
        if (asyncTaskLoader != null) {
            asyncTaskLoader.cancel(true);
        }
    }
    
    public OnListLayout getOnListLayout() {
        return onListLayout;
    }
    
    /**
     * Passing null turns off selection callbacks, because each call site checks for null.
     */
    public void setOnListLayout(OnListLayout onListLayout) {
        this.onListLayout = onListLayout;
    }
}
