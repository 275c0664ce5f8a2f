/*
 * Fills the five favourite-button fields of Favorites from the window's decor view and clears them
 * on unbind. ButterKnife.bind in the Favorites constructor creates it, so each id must resolve to
 * an ImageView or binding throws.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class Favorites_ViewBinding implements Unbinder {
  private Favorites target;

  @UiThread
  public Favorites_ViewBinding(Favorites target, View source) {
    this.target = target;

    target.btnFavoritesAnime = Utils.findRequiredViewAsType(source, R.id.btnFavoritesAnime, "field 'btnFavoritesAnime'", ImageView.class);
    target.btnFavoritesTattoo = Utils.findRequiredViewAsType(source, R.id.btnFavoritesTattoo, "field 'btnFavoritesTattoo'", ImageView.class);
    target.btnFavoritesGhosty = Utils.findRequiredViewAsType(source, R.id.btnFavoritesGhosty, "field 'btnFavoritesGhosty'", ImageView.class);
    target.btnFavoritesCrown = Utils.findRequiredViewAsType(source, R.id.btnFavoritesCrown, "field 'btnFavoritesCrown'", ImageView.class);
    target.btnFavoritesSixPack = Utils.findRequiredViewAsType(source, R.id.btnFavoritesSixPack, "field 'btnFavoritesSixPack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Favorites target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets Favorites drop its references to the buttons.
    target.btnFavoritesAnime = null;
    target.btnFavoritesTattoo = null;
    target.btnFavoritesGhosty = null;
    target.btnFavoritesCrown = null;
    target.btnFavoritesSixPack = null;
  }
}
