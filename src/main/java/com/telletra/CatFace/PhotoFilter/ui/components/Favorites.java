/*
 * Sizes and wires the five favourite buttons of the menu screen. handlerFavorites builds an
 * instance whose constructor does all the work. It binds the buttons from the activity's window,
 * gives all five the same width and height, and registers menuNative as their touch handler
 * through UtilLib. The created object is not kept afterwards.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.MenuActivity;
import com.telletra.CatFace.PhotoFilter.ui.activity.MenuNative;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;

import mylibsutil.util.UtilLib;

public class Favorites {
    private MenuActivity mMenuActivity;

    public static void handlerFavorites(MenuNative menuNative, MenuActivity menuActivity) {
        new Favorites(menuNative, menuActivity);
    }

    @BindView(R.id.btnFavoritesAnime)
    ImageView btnFavoritesAnime;
    @BindView(R.id.btnFavoritesTattoo)
    ImageView btnFavoritesTattoo;
    @BindView(R.id.btnFavoritesGhosty)
    ImageView btnFavoritesGhosty;
    @BindView(R.id.btnFavoritesCrown)
    ImageView btnFavoritesCrown;
    @BindView(R.id.btnFavoritesSixPack)
    ImageView btnFavoritesSixPack;

    private Favorites(MenuNative menuNative, MenuActivity menuActivity) {
        mMenuActivity = menuActivity;
        View parent = mMenuActivity.getWindow().getDecorView();
        ButterKnife.bind(this, parent);

        // Width is 27% of SCREEN.width, and the height keeps the Crown drawable's aspect ratio.
        // For a 1080 px screen and a 200x150 drawable, that gives 291.6 and 218.7, truncated to
        // 291 and 218 px.
        float mainWidth = SCREEN.width / 100.0F * 27.0F;
        // The Crown view must have a drawable from its layout, since getDrawable returns null
        // otherwise.
        float mainHeight = mainWidth * btnFavoritesCrown.getDrawable().getIntrinsicHeight() / btnFavoritesCrown.getDrawable().getIntrinsicWidth();


        // The truncation to int happens separately for each button, but with the same values, so
        // all five stay equal in size.
        btnFavoritesAnime.getLayoutParams().width = (int) mainWidth;
        btnFavoritesAnime.getLayoutParams().height = (int) mainHeight;

        btnFavoritesTattoo.getLayoutParams().width = (int) mainWidth;
        btnFavoritesTattoo.getLayoutParams().height = (int) mainHeight;

        btnFavoritesGhosty.getLayoutParams().width = (int) mainWidth;
        btnFavoritesGhosty.getLayoutParams().height = (int) mainHeight;

        btnFavoritesCrown.getLayoutParams().width = (int) mainWidth;
        btnFavoritesCrown.getLayoutParams().height = (int) mainHeight;

        btnFavoritesSixPack.getLayoutParams().width = (int) mainWidth;
        btnFavoritesSixPack.getLayoutParams().height = (int) mainHeight;

        // Each button reports its touches to menuNative.
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnFavoritesAnime, menuNative);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnFavoritesTattoo, menuNative);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnFavoritesGhosty, menuNative);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnFavoritesCrown, menuNative);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnFavoritesSixPack, menuNative);
    }
}
