/*
 * Binds the slide menu's views and registers itself as the touch listener for the Favorites and
 * Sponsored blocks. A touch on one of the five favorite buttons opens the store page for that
 * app's package name from AppConst. MenuActivity creates it once in onCreate, after
 * setContentView.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.components.Favorites;
import com.telletra.CatFace.PhotoFilter.ui.components.Sponsored;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.UtilLib;

/**
 * The slide menu that the "app hot" button toggles: Favorites and Sponsored report their touches
 * here, and each favorite opens its app's store page.
 */
public class MenuNative implements OnCustomClickListener {

    /**
     * Context for the store pages that OnCustomClick opens.
     */
    private MenuActivity menuActivity;

    /**
     * Filled by ButterKnife.bind in the constructor from the slide menu view. Each id must be
     * present in that view, or binding throws.
     */
    @BindView(R.id.imgTitleCatFace) ImageView imgTitleCatFace;
    @BindView(R.id.btnAds) ImageView btnAds;
    @BindView(R.id.layoutPhotoMenu) FrameLayout layoutPhotoMenu;
    @BindView(R.id.layoutAdsNative) LinearLayout layoutAdsNative;
    @BindView(R.id.btnPhotoEditor) LinearLayout btnPhotoEditor;
    @BindView(R.id.btnPhotoCollage) LinearLayout btnPhotoCollage;
    @BindView(R.id.btnPhotoFrame) LinearLayout btnPhotoFrame;
    @BindView(R.id.btnTattoo) LinearLayout btnTattoo;
    @BindView(R.id.btnAlbum) LinearLayout btnAlbum;
    @BindView(R.id.icon_photo_editor) ImageView icon_photo_editor;
    @BindView(R.id.icon_collage) ImageView icon_collage;
    @BindView(R.id.icon_photo_frame) ImageView icon_photo_frame;
    @BindView(R.id.icon_tattoo) ImageView icon_tattoo;
    @BindView(R.id.icon_my_album) ImageView icon_my_album;
    @BindView(R.id.footScroll) ImageView footScroll;
    @BindView(R.id.line) View line;
    @BindView(R.id.line_1) View line_1;
    @BindView(R.id.line_2) View line_2;
    @BindView(R.id.imgBarBottom) ImageView imgBarBottom;
    @BindView(R.id.btnAdd) ImageView btnAdd;
    @BindView(R.id.layoutButtonBottom) FrameLayout layoutButtonBottom;
    @BindView(R.id.btnRate) LinearLayout btnRate;
    @BindView(R.id.btnShop) LinearLayout btnShop;
    @BindView(R.id.icon_rate) ImageView icon_rate;
    @BindView(R.id.icon_shop) ImageView icon_shop;
    @BindView(R.id.layoutRateMenu) LinearLayout layoutRateMenu;
    @BindView(R.id.photoRateMenu) ImageView photoRateMenu;
    @BindView(R.id.btnLayoutRate) Button btnLayoutRate;

    /**
     * The slide menu must already be in the activity's content view: Favorites and Sponsored bind
     * from the window's decor view.
     */
    public MenuNative(MenuActivity menuActivity, View view) {
        this.menuActivity = menuActivity;
        // Must come first: the bound fields stay null until this call.
        ButterKnife.bind(this, view);
        // Both blocks are given this instance, so their touches arrive in OnCustomClick.
        Favorites.handlerFavorites(this, menuActivity);
        Sponsored.handlerSponsored(this, menuActivity);
    }

    /**
     * The Sponsored slot reports here too, but has no case, so its touches are ignored.
     */
    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        // Touches are dispatched by view id; an id without a case falls through and does nothing.
        switch (view.getId()) {
            case R.id.btnFavoritesAnime:
                // Each case passes one AppConst package name to showDetailApp, with the activity
                // as context.
                UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_ANIME);
                break;
            case R.id.btnFavoritesTattoo:
                UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_TATTOO);
                break;
            case R.id.btnFavoritesGhosty:
                UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_GHOSTY);
                break;
            case R.id.btnFavoritesCrown:
                UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_CROWN);
                break;
            case R.id.btnFavoritesSixPack:
                UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_SIX_PACK);
                break;
        }
    }
}
