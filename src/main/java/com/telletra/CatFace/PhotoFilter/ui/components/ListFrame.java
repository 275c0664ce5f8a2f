/*
 * Shows a bottom panel with a horizontal list of photo-frame thumbnails fetched from the server,
 * and reports the tapped frame to the editor activity. The constructor binds the views with
 * ButterKnife, sets the list height to a share of the screen height, and then builds the adapter
 * with that height. So findID must run before the adapter is created. The adapter builds thumbnail
 * and full-size URLs from the frame folder and a 1-based index, and sizes each thumbnail to the
 * list height. The cancel button, the apply button and a consumed back press all hide the panel
 * and bring back the top toolbar.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.BuildConfig;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnListFrame;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;

import java.util.Locale;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class ListFrame implements OnCustomClickListener {
    
    /**
     * Percentage of SCREEN.height given to the list; with a 1920 px screen, 1920 / 100 * 12 =
     * 230.4, which is truncated to 230 px.
     */
    private float PERCENT_HEIGHT_LIST_FRAME = 12;
    
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;
    private PhotoEditorActivity photoEditorActivity;
    private int heightListFrame;
    private int widthFrameItem;
    
    /**
     * Holds the activity itself; the same reference is handed to the adapter, which reports frame
     * taps through it.
     */
    private OnListFrame onListFrame;
    
    public ListFrame(PhotoEditorActivity photoEditorActivity, View view, PhotoFrames photoFrames) {
        this.photoEditorActivity = photoEditorActivity;
        // This assignment compiles only because PhotoEditorActivity implements OnListFrame, so the
        // activity is the listener.
        this.onListFrame = photoEditorActivity;
        // Must come before the adapter is built, because findID computes heightListFrame; without
        // it the adapter would get 0 and every thumbnail would be sized to zero.
        findID(view);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(photoEditorActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewListFrame.setLayoutManager(mLayoutManager);
        // The adapter receives heightListFrame by value, so a later change to the field would not
        // reach it.
        ListFrameAdapter mListFrameAdapter =
                new ListFrameAdapter(photoEditorActivity, photoFrames, heightListFrame, onListFrame);
        recyclerViewListFrame.setAdapter(mListFrameAdapter);
    }
    
    private void findID(View view) {
        ButterKnife.bind(this, view);
        // An empty listener still makes the bar clickable, so taps on it are consumed instead of
        // passing to the views behind it.
        layoutBottomListFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
            }
        });
        
        // The scale-on-touch helper calls OnCustomClick below for both buttons.
        UtilLib.getInstance().setOnCustomTouchViewScale(frameCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(frameApply, this);
        // Dividing by 100.0F keeps the calculation in float until the final cast, so small screens
        // do not truncate to 0 before the multiplication.
        heightListFrame = (int) ((SCREEN.height / 100.0F) * PERCENT_HEIGHT_LIST_FRAME);
        recyclerViewListFrame.getLayoutParams().height = heightListFrame;
    }
    
    /**
     * Returns at once when the panel is already in the requested state, so a repeated show does
     * not replay the fade-in; otherwise the change runs inside UtilLib's handlerDoWork callback.
     */
    public void setVisibleLayout(int visible) {
        if (layoutListFrame.getVisibility() == visible) {
            return;
        } else {
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    layoutListFrame.setVisibility(visible);
                    // Only showing is animated; hiding takes effect immediately.
                    if (visible == View.VISIBLE) {
                        Animation animation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                        layoutListFrame.startAnimation(animation);
                    }
                }
            });
        }
    }
    
    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        // Apply and cancel behave the same: both close the panel. The chosen frame has already
        // been reported when its item was tapped.
        switch (view.getId()) {
            case R.id.frameApply:
                frameCancel();
                break;
            case R.id.frameCancel:
                frameCancel();
                break;
        }
    }
    
    /**
     * Hides this panel and shows the top toolbar of the editor again.
     */
    private void frameCancel() {
        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }
    
    /**
     * Returns true only when the open panel was closed, so the caller should run its default back
     * handling just on false.
     */
    public boolean onBackPressed() {
        if (layoutListFrame.getVisibility() == View.VISIBLE) {
            frameCancel();
            return true;
        }
        return false;
    }
    
    public OnListFrame getOnListFrame() {
        return onListFrame;
    }
    
    /**
     * Lists one item per image counted in PhotoFrames. Each item's thumbnail URL and click path
     * come from the folder name and the item's position.
     */
    static class ListFrameAdapter extends RecyclerView.Adapter<ListFrameAdapter.MyViewHolder> {
        
        private String mCategory = null;
        private int heightListFrame = 0;
        private PhotoEditorActivity photoEditorActivity;
        private PhotoFrames photoFrames;
        private OnListFrame onListFrame;
        
        ListFrameAdapter(PhotoEditorActivity photoEditorActivity, PhotoFrames myPhotoFrames, int heightListFrame,
                         OnListFrame onListFrame) {
            this.photoEditorActivity = photoEditorActivity;
            this.photoFrames = myPhotoFrames;
            // The folder name becomes the path segment of both the thumbnail URL and the full-size
            // URL.
            mCategory = photoFrames.getFolder();
            this.heightListFrame = heightListFrame;
            this.onListFrame = onListFrame;
        }
        
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_frame, parent, false);
            return new MyViewHolder(itemView);
        }
        
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Positions are turned into 1-based file numbers: folder "cats" at position 0 gives
            // ".../PhotoFrames/cats/Thumb/frame1.png" after SERVER_ENDPOINT.
            final String imagePath = String.format(Locale.getDefault(),
                    BuildConfig.SERVER_ENDPOINT + "App/PhotoEditor/PhotoFrames/%s/Thumb/frame%d.png", mCategory,
                    position + 1);
            
            ExtraUtils.displayImage(photoEditorActivity, holder.imageThumbFrame, imagePath,
                    new IOnResourceReady() {
                        @Override
                        public void OnResourceReady(Bitmap resource) {
                            // Scales the width to keep the bitmap's aspect ratio at the fixed list
                            // height: with a height of 230 and a 300x600 bitmap, 230 * 300 / 600 =
                            // 115. Multiplying before dividing keeps integer precision.
                            int heightView = heightListFrame;
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int widthView = heightView * imageWidth / imageHeight;
                            
                            holder.imageThumbFrame.getLayoutParams().width = widthView;
                            holder.imageThumbFrame.getLayoutParams().height = heightView;
                            Animation animation =
                                    AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                            holder.imageThumbFrame.startAnimation(animation);
                        }
                        
                        // On failure the view is left as it was, with no placeholder and no
                        // resizing.
                        @Override
                        public void onLoadFailed() {
                        
                        }
                    });
            
            // The listener is set again on every bind. It captures this bind's position, so a tap
            // reports the item the holder shows now.
            UtilLib.getInstance().setOnCustomTouchViewScale(holder.imageThumbFrame, new OnCustomClickListener() {
                @Override
                public void OnCustomClick(View view, MotionEvent event) {
                    // Same 1-based number as the thumbnail, without the "Thumb" segment: position
                    // 0 maps to ".../PhotoFrames/<folder>/frame1.png".
                    String pathItemFrame = String.format(Locale.getDefault(),
                            BuildConfig.SERVER_ENDPOINT + "App/PhotoEditor/PhotoFrames/%s/frame%d.png", mCategory,
                            position + 1);
                    // The listener is checked here because the adapter takes it from its
                    // constructor argument.
                    if (onListFrame != null) {
                        onListFrame.OnItemFrameClick(pathItemFrame, position + 1);
                    }
                }
            });
        }
        
        @Override
        public int getItemCount() {
            // The item count comes straight from PhotoFrames, so the server folder must hold
            // frame1 through frameN for N = getTotalImage().
            return photoFrames.getTotalImage();
        }
        
        /**
         * Looks up the thumbnail ImageView once per holder, so binds that reuse the holder skip
         * findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageThumbFrame;
            
            MyViewHolder(View view) {
                super(view);
                imageThumbFrame = (ImageView) view.findViewById(R.id.image_thumb_frame);
            }
        }
    }
}
