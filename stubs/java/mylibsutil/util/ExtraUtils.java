// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mylibsutil.myinterface.IOnResourceReady;

/**
 * Static helpers around screen metrics, Glide image loading, files and a few intents. The callback
 * overloads of displayImage build a bitmap request and pass it to one private method. Its target
 * first lets BitmapImageViewTarget put the bitmap or the error drawable into the view, and only
 * then notifies IOnResourceReady. saveBitmapToPNG returns the result of compress, gives false when
 * the file cannot be opened, and closes any opened stream in finally. isBlank treats null and
 * whitespace-only text alike.
 */
public class ExtraUtils {
    /**
     * dp to pixels at the screen density, e.g. 100 dp at density 3.0 gives 300 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getDisplayInfo() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayInfo(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getCurrentSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void setLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows the image in the ImageView, then reports the loaded bitmap, or the failure.
     */
    public static void displayImage(Context context, ImageView imageView, String url,
                                    IOnResourceReady onResourceReady) {
        displayImage(Glide.with(context).load(url).asBitmap(), imageView, onResourceReady);
    }

    public static void displayImage(Context context, ImageView imageView, String url,
                                    int placeholderResId, int errorResId,
                                    IOnResourceReady onResourceReady) {
        displayImage(Glide.with(context).load(url).asBitmap()
                .placeholder(placeholderResId)
                .error(errorResId), imageView, onResourceReady);
    }

    private static void displayImage(BitmapRequestBuilder<String, Bitmap> request, ImageView imageView,
                                     final IOnResourceReady onResourceReady) {
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                onResourceReady.OnResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                onResourceReady.onLoadFailed();
            }
        });
    }

    public static void createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Writes the bitmap as a PNG file; false when the file cannot be written.
     */
    public static boolean saveBitmapToPNG(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tells the media scanner that the file was added, changed or deleted.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
