/*
 * Fills the sponsored area of the menu screen with an advanced ad. handlerSponsored creates an
 * instance that no caller keeps. Its constructor binds the three views from the activity's decor
 * view, sizes the photo frame from the screen width at a 679:452 ratio, attaches a touch effect
 * tied to menuNative and requests the ad. When the ad loads, the text label is hidden and the
 * photo frame is resized to the ad height.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.MenuActivity;
import com.telletra.CatFace.PhotoFilter.ui.activity.MenuNative;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class Sponsored {
    @BindView(R.id.layoutAdsNativeSponsored)
    LinearLayout layoutAdsNativeSponsored;
    @BindView(R.id.txtSponsored)
    TextView txtSponsored;
    @BindView(R.id.layoutPhotoSponsored)
    FrameLayout layoutPhotoSponsored;
    private MenuActivity menuActivity;

    public static void handlerSponsored(MenuNative menuNative, MenuActivity activity) {
        new Sponsored(menuNative, activity);
    }

    private Sponsored(MenuNative menuNative, MenuActivity activity) {
        menuActivity = activity;
        // Binding must come first, since the fields stay null until it runs; the views have to
        // exist in the activity's current layout, or the required-view lookup throws.
        ButterKnife.bind(this, menuActivity.getWindow().getDecorView());
        // Multiplying before the integer division keeps precision: a width of 1080 gives 488160 /
        // 679 = 718 px.
        int height = SCREEN.width * 452 / 679;
        layoutPhotoSponsored.getLayoutParams().height = height;
        // The touch effect is attached before the ad request, so the frame responds even if no ad
        // ever loads.
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(layoutPhotoSponsored, menuNative);
        loadAdvanced();
    }

    private void loadAdvanced() {
        AdSizeAdvanced adSize = AdSizeAdvanced.HEIGHT_300DP;
        AdManager.getInstance().createAdvancedAndAddView(menuActivity, layoutAdsNativeSponsored, CustomLayoutAdvanced.getAdMobView300dp(menuActivity), CustomLayoutAdvanced.getFacebookView300dp(menuActivity),
                adSize, new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // On a loaded ad the label is removed from layout and the frame gets new
                        // params: full width, no margins, then a fixed height.
                        txtSponsored.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        layoutPhotoSponsored.setLayoutParams(params);
                        // The height is adSize's value passed through ExtraUtils.convertDpToPixel
                        // with the activity, and it replaces the ratio-based height set in the
                        // constructor.
                        int height = (int) ExtraUtils.convertDpToPixel(adSize.getValue(), menuActivity);
                        layoutPhotoSponsored.getLayoutParams().height = height;
                    }

                    // Failure and close are ignored, so the frame keeps its ratio height and the
                    // label stays visible.
                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }


                },
                menuActivity.keyManagerAdMain2);
    }
}
