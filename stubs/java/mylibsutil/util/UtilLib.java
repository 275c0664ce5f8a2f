// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.Random;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;

public class UtilLib {
    private static UtilLib instance;

    private final Random random = new Random();
    private ProgressDialog progressDialog;

    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    /**
     * Runs onDoBackGround off the main thread and then onCompleted on it. The loader is handed to
     * getAsyncTaskLoader before it starts, so the caller can cancel it.
     */
    public void doBackGround(IDoBackGround doBackGround, IGetAsyncTaskLoader getAsyncTaskLoader) {
        AsyncTaskLoader asyncTaskLoader = new AsyncTaskLoader(doBackGround);
        getAsyncTaskLoader.OnAsyncCallBackReady(asyncTaskLoader);
        asyncTaskLoader.execute();
    }

    /**
     * A random number from min to max, both included.
     */
    public int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Runs doWork on the main thread after delayMillis.
     */
    public void handlerDelay(final IHandler handler, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.doWork();
            }
        }, delayMillis);
    }

    /**
     * Posts doWork to the main thread.
     */
    public void handlerDoWork(IHandler handler) {
        handlerDelay(handler, 0);
    }

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showLoading(Activity activity) {
        showLoadingWithMessage(activity, null);
    }

    /**
     * Shows a spinner dialog that the user cannot dismiss; hideLoading closes it.
     */
    public void showLoadingWithMessage(Activity activity, String message) {
        hideLoading();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Opens the store's list of the developer's apps, in the browser when no store app is there.
     */
    public void nextMyListAppOnGooglePlay(Context context, String developerName) {
        openUrl(context, "market://search?q=pub:" + developerName,
                "https://play.google.com/store/search?q=pub:" + developerName);
    }

    /**
     * Opens the store page of an app, in the browser when no store app is there.
     */
    public void showDetailApp(Context context, String packageName) {
        openUrl(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    private void openUrl(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    public void shareImageAndText(Activity activity, String filePath, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The view shrinks while pressed; lifting the finger restores it and calls the listener.
     */
    public void setOnCustomTouchViewScale(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, false);
    }

    /**
     * Like setOnCustomTouchViewScale; the touch is consumed, so no other touch handling runs.
     */
    public void setOnCustomTouchViewScaleNotOther(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, false);
    }

    /**
     * The view is dimmed while pressed; lifting the finger restores it and calls the listener.
     * The touch is consumed, so no other touch handling runs.
     */
    public void setOnCustomTouchViewAlphaNotOther(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, true);
    }

    private void setOnCustomTouch(View view, final OnCustomClickListener listener, final boolean alpha) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setPressed(v, alpha, true);
                        break;
                    case MotionEvent.ACTION_UP:
                        setPressed(v, alpha, false);
                        listener.OnCustomClick(v, event);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        setPressed(v, alpha, false);
                        break;
                }
                return true;
            }
        });
    }

    private void setPressed(View view, boolean alpha, boolean pressed) {
        if (alpha) {
            view.setAlpha(pressed ? 0.5f : 1f);
        } else {
            view.setScaleX(pressed ? 0.9f : 1f);
            view.setScaleY(pressed ? 0.9f : 1f);
        }
    }
}
