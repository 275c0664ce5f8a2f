/*
 * Loads an image from a URL through Universal Image Loader into one hidden ImageView kept in a
 * static field, and reports the result to the caller only through the listeners it passes in.
 * download first sets up the loader once with a disk cache, ten threads, a 10 s connect and 20 s
 * read timeout and debug logging. It then hands the URL, the shared view and both listeners to
 * displayImage.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class MyImageLoader {
    private static ImageView mFakeImage;

    public static ImageView getSingleFakeImage(final Activity activity, String urlLink) {
        // A 0 by 0 size gives the view zero width and height layout params.
        ImageSize mImageSize = new ImageSize(0, 0);
        if (mFakeImage == null) {
            // Built on the application context, so the static view holds no activity.
            mFakeImage = new ImageView(activity.getApplicationContext());
            mFakeImage.setLayoutParams(new ViewGroup.LayoutParams(
                    mImageSize.getWidth(), mImageSize.getHeight()));
            // The tag is set only when the view is first built, so later calls with other URLs
            // leave the first URL as its tag.
            mFakeImage.setTag(urlLink);
        }
        return mFakeImage;
    }

    private static void initImageLoader(Activity activity) {
        // The configuration is applied only on the first call; later calls reuse it.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    activity)
                    .threadPoolSize(10)
                    .imageDownloader(
                            new BaseImageDownloader(activity, 10 * 1000, 20 * 1000))
                    .defaultDisplayImageOptions(
                            defaultOptions)
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    public static void download(final Activity activity, String url, FakeImageSimpleImageLoadingListener simpleImageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        initImageLoader(activity);
        // With null options, the default options set in initImageLoader apply, so the image is
        // cached on disk.
        ImageLoader.getInstance().displayImage(url, getSingleFakeImage(activity, url), null, simpleImageLoadingListener, imageLoadingProgressListener);
    }
}
