/*
 * Shows a title-less dialog asking the user to rate the app. Its star image is sized to 90% of the
 * screen width at a 902:376 ratio. "Not now" only dismisses the dialog. "Rate" dismisses it, opens
 * this package's detail page through UtilLib, then calls the optional listener. onStart sets the
 * window width again on each show and dims the screen behind it.
 */
package com.telletra.CatFace.PhotoFilter.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telletra.CatFace.PhotoFilter.R;

import mylibsutil.util.UtilLib;

public class DialogRateApp extends Dialog {

    private DisplayMetrics metrics;
    private int maxWidth = 0;

    public DialogRateApp(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.mylibsutil_bg_null);
        setContentView(R.layout.layout_rate_app);

        // These are the system-wide display metrics from Resources.getSystem(), not the resources
        // of the given context.
        metrics = Resources.getSystem().getDisplayMetrics();
        maxWidth = (int) (metrics.widthPixels * 0.9);

        ImageView iv = (ImageView) findViewById(R.id.image_rate_stars);
        // Keeps the 902:376 aspect ratio: at 1080 px, maxWidth is 972 and height is 972*376/902 =
        // 405 after integer truncation.
        int height = maxWidth * 376 / 902;
        iv.getLayoutParams().width = maxWidth;
        iv.getLayoutParams().height = height;

        findViewById(R.id.text_button_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.text_button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is called after the detail page is opened, and it receives the
                // clicked view.
                UtilLib.getInstance().showDetailApp(getContext(), getContext().getPackageName());
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        int widthPixels = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.9);
        // Uses new window attributes instead of editing the current ones. dimAmount 0.7 takes
        // effect only because FLAG_DIM_BEHIND is set in flags.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.7f;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(layoutParams);
    }

}
