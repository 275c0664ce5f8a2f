/*
 * Backs a grid of photo files: getView inflates a cell only when no view is recycled, makes it a
 * square a quarter of SCREEN.width wide, and has Glide load the file at that position into it,
 * centre-cropped, with a placeholder until it arrives. The list is kept by reference, so each
 * getView shows whatever it holds at that moment.
 */
package com.telletra.CatFace.PhotoFilter.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoGalleryActivity;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;

import java.io.File;
import java.util.List;

import mylibsutil.util.L;

/**
 * Grid adapter for the saved photos: each cell is a square thumbnail, four to a row.
 */
public class GalleryAdapter extends BaseAdapter {
    private static final String TAG = GalleryAdapter.class.getSimpleName();
    private PhotoGalleryActivity photoGalleryActivity;
    private List<File> mPhotoFiles;
    private LayoutInflater inflater;

    public GalleryAdapter(PhotoGalleryActivity activity, List<File> photoFiles) {
        this.photoGalleryActivity = activity;
        this.mPhotoFiles = photoFiles;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mPhotoFiles.size();
    }

    @Override
    public File getItem(int position) {
        return mPhotoFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The size is set only on inflation and recycled cells keep it: a 1080 px width gives 270
        // px cells, and a width of 0, before SCREEN.init has run, gives zero-size cells.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery_photo, parent, false);
            int size = SCREEN.width / 4;
            // Inflating with the parent and attachToRoot false gives the view layout params, so
            // getLayoutParams is not null here.
            convertView.getLayoutParams().width = size;
            convertView.getLayoutParams().height = size;
        }
        File file = getItem(position);
        L.d(TAG, "getView " + position + ": " + file.getName());
        // The cast needs the root of item_gallery_photo to be an ImageView; loading into a reused
        // view replaces the request it held.
        Glide.with(photoGalleryActivity)
                .load(file)
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .into((ImageView) convertView);
        return convertView;
    }
}
