/*
 * Fills each of a MenuNative's 28 view fields with the matching view from the source hierarchy,
 * and unbind resets them all. No click listeners are attached here, so unbind has no listeners to
 * detach and only nulls fields. The constructor must run before MenuNative reads any of these
 * fields, and unbind may run only once.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class MenuNative_ViewBinding implements Unbinder {
  /**
   * The bound object. It is cleared on unbind, and that is the only state used to reject a second
   * call.
   */
  private MenuNative target;

  /**
   * Throws IllegalStateException if any of the 28 ids is missing from source or has a type other
   * than the one named. A MenuNative layout therefore needs all of these views at once.
   */
  @UiThread
  public MenuNative_ViewBinding(MenuNative target, View source) {
    this.target = target;

    // Each call checks that the id exists and that its view has the named class before the field
    // is assigned. The quoted field name appears in the error message.
    target.imgTitleCatFace = Utils.findRequiredViewAsType(source, R.id.imgTitleCatFace, "field 'imgTitleCatFace'", ImageView.class);
    target.btnAds = Utils.findRequiredViewAsType(source, R.id.btnAds, "field 'btnAds'", ImageView.class);
    target.layoutPhotoMenu = Utils.findRequiredViewAsType(source, R.id.layoutPhotoMenu, "field 'layoutPhotoMenu'", FrameLayout.class);
    target.layoutAdsNative = Utils.findRequiredViewAsType(source, R.id.layoutAdsNative, "field 'layoutAdsNative'", LinearLayout.class);
    target.btnPhotoEditor = Utils.findRequiredViewAsType(source, R.id.btnPhotoEditor, "field 'btnPhotoEditor'", LinearLayout.class);
    target.btnPhotoCollage = Utils.findRequiredViewAsType(source, R.id.btnPhotoCollage, "field 'btnPhotoCollage'", LinearLayout.class);
    target.btnPhotoFrame = Utils.findRequiredViewAsType(source, R.id.btnPhotoFrame, "field 'btnPhotoFrame'", LinearLayout.class);
    target.btnTattoo = Utils.findRequiredViewAsType(source, R.id.btnTattoo, "field 'btnTattoo'", LinearLayout.class);
    target.btnAlbum = Utils.findRequiredViewAsType(source, R.id.btnAlbum, "field 'btnAlbum'", LinearLayout.class);
    target.icon_photo_editor = Utils.findRequiredViewAsType(source, R.id.icon_photo_editor, "field 'icon_photo_editor'", ImageView.class);
    target.icon_collage = Utils.findRequiredViewAsType(source, R.id.icon_collage, "field 'icon_collage'", ImageView.class);
    target.icon_photo_frame = Utils.findRequiredViewAsType(source, R.id.icon_photo_frame, "field 'icon_photo_frame'", ImageView.class);
    target.icon_tattoo = Utils.findRequiredViewAsType(source, R.id.icon_tattoo, "field 'icon_tattoo'", ImageView.class);
    target.icon_my_album = Utils.findRequiredViewAsType(source, R.id.icon_my_album, "field 'icon_my_album'", ImageView.class);
    target.footScroll = Utils.findRequiredViewAsType(source, R.id.footScroll, "field 'footScroll'", ImageView.class);
    // line, line_1 and line_2 use the untyped lookup and get no cast, so any view class with these
    // ids is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.imgBarBottom = Utils.findRequiredViewAsType(source, R.id.imgBarBottom, "field 'imgBarBottom'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", ImageView.class);
    target.layoutButtonBottom = Utils.findRequiredViewAsType(source, R.id.layoutButtonBottom, "field 'layoutButtonBottom'", FrameLayout.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btnRate, "field 'btnRate'", LinearLayout.class);
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btnShop, "field 'btnShop'", LinearLayout.class);
    target.icon_rate = Utils.findRequiredViewAsType(source, R.id.icon_rate, "field 'icon_rate'", ImageView.class);
    target.icon_shop = Utils.findRequiredViewAsType(source, R.id.icon_shop, "field 'icon_shop'", ImageView.class);
    target.layoutRateMenu = Utils.findRequiredViewAsType(source, R.id.layoutRateMenu, "field 'layoutRateMenu'", LinearLayout.class);
    target.photoRateMenu = Utils.findRequiredViewAsType(source, R.id.photoRateMenu, "field 'photoRateMenu'", ImageView.class);
    // The only Button-typed field. A layout that uses another view class under btnLayoutRate fails
    // at this cast.
    target.btnLayoutRate = Utils.findRequiredViewAsType(source, R.id.btnLayoutRate, "field 'btnLayoutRate'", Button.class);
  }

  /**
   * Safe to call only after a successful constructor. It runs at most once; the second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MenuNative target = this.target;
    // The guard works because target is cleared right below. Callers must not call unbind twice on
    // the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this step the MenuNative still exists, but every field bound here is null, so code
    // that reads them afterwards gets a NullPointerException.
    target.imgTitleCatFace = null;
    target.btnAds = null;
    target.layoutPhotoMenu = null;
    target.layoutAdsNative = null;
    target.btnPhotoEditor = null;
    target.btnPhotoCollage = null;
    target.btnPhotoFrame = null;
    target.btnTattoo = null;
    target.btnAlbum = null;
    target.icon_photo_editor = null;
    target.icon_collage = null;
    target.icon_photo_frame = null;
    target.icon_tattoo = null;
    target.icon_my_album = null;
    target.footScroll = null;
    target.line = null;
    target.line_1 = null;
    target.line_2 = null;
    target.imgBarBottom = null;
    target.btnAdd = null;
    target.layoutButtonBottom = null;
    target.btnRate = null;
    target.btnShop = null;
    target.icon_rate = null;
    target.icon_shop = null;
    target.layoutRateMenu = null;
    target.photoRateMenu = null;
    target.btnLayoutRate = null;
  }
}
