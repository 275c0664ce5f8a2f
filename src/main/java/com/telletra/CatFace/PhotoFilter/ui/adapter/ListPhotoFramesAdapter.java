/*
 * Shows one photo-frame category as a grid of thumbnails. setData must run before the list is
 * drawn: it stores the PhotoFrames object and copies its image count and folder, which getCount
 * and getView then read. getView reuses row views through a tagged ViewHolder. It builds each
 * thumbnail's URL from the folder and position, hands loading to ExtraUtils.displayImage, and
 * fades the image in once it is ready.
 */
package com.telletra.CatFace.PhotoFilter.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.BuildConfig;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoFrameActivity;

import java.util.Locale;

import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.util.ExtraUtils;

public class ListPhotoFramesAdapter extends BaseAdapter {
    private static final String TAG = "ListPhotoFramesAdapter";
    private PhotoFrameActivity photoFrameActivity;
    private LayoutInflater inflater;

    /**
     * Null until setData runs; getCount stays 0 until then, so no row reads it.
     */
    private PhotoFrames mData = null;
    private int mSizeData = 0;
    private String mCategory;

    public ListPhotoFramesAdapter(PhotoFrameActivity photoFrameActivity) {
        this.photoFrameActivity = photoFrameActivity;
        inflater = LayoutInflater.from(photoFrameActivity);
    }

    public void setData(PhotoFrames data) {
        mData = data;
        mSizeData = mData.getTotalImage();
        this.mCategory = mData.getFolder();
    }

    @Override
    public int getCount() {
        return mSizeData;
    }

    @Override
    public PhotoFrames getItem(int i) {
        // Every position gets the same PhotoFrames object; rows differ only by the index that
        // getView puts into the URL.
        return mData;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticker_photo, parent, false);
            holder = new ViewHolder(convertView);
            // Sizing happens once per inflated view; reused views keep the size set here.
            resizeImage(holder.imgPhotoFrame);
            convertView.setTag(holder);
        }

        // Thumbnails are numbered from 1, so position 0 in folder "X" requests
        // PhotoFrames/X/Thumb/frame1.png under the server endpoint.
        String url = String.format(Locale.getDefault(), BuildConfig.SERVER_ENDPOINT + "App/PhotoEditor/PhotoFrames/%s/Thumb/frame%d.png", mCategory, position+1);

        holder = (ViewHolder) convertView.getTag();
        // The anonymous load callback needs a final reference to the holder.
        final ViewHolder finalHolder = holder;
        ExtraUtils.displayImage(photoFrameActivity, holder.imgPhotoFrame, url, R.drawable.no_image, R.drawable.no_image, new IOnResourceReady() {
            @Override
            public void OnResourceReady(Bitmap bitmap) {
                Animation animation = AnimationUtils.loadAnimation(photoFrameActivity, R.anim.fade_in);
                finalHolder.imgPhotoFrame.startAnimation(animation);
            }

            @Override
            public void onLoadFailed() {

            }
        });
        return convertView;
    }

    private void resizeImage(ImageView view) {
        int padding = (int) ExtraUtils.convertDpToPixel(4, photoFrameActivity);

        view.setPadding(padding, padding, padding, padding);

        // Example: a 1080 px wide display with 4 dp = 12 px gives 1080 / 3 - 48 = 312 px. Only the
        // height is set, so each cell's height follows a third of the screen width.
        int width = ExtraUtils.getDisplayInfo().widthPixels / 3 - padding * 4;
        view.getLayoutParams().height = width;
    }


    static class ViewHolder {
        @BindView(R.id.image_sticker)
        ImageView imgPhotoFrame;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
