/*
 * Fills every @BindView field of a MenuNative2 with the matching view from the source hierarchy,
 * checking both that the view exists and its type. It wires the nine ripple buttons to
 * MenuNative2's @OnClick methods through debounced listeners. MenuNative2's constructor triggers
 * this through ButterKnife.bind, so all fields are set before that constructor sizes them. unbind
 * reverses the binding once: it nulls the fields, detaches the listeners and drops the held views.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telletra.CatFace.PhotoFilter.R;

public class MenuNative2_ViewBinding implements Unbinder {
  /**
   * The bound object. It is set to null on unbind, which is also how a second unbind is detected.
   */
  private MenuNative2 target;

  /**
   * The nine clickable views are kept here only so that unbind can remove their listeners. Each is
   * the same object as the matching mrl field in the target.
   */
  private View viewCatFace;
  private View viewPhotoFrame;
  private View viewAlbum;
  private View viewPhotoCollage;
  private View viewFlowerCrown;
  private View viewVideoMaker;
  private View viewAppHot;
  private View viewRate;
  private View viewMore;

  /**
   * The annotation marks this for the UI thread. It finds views and sets fields and click
   * listeners on the source hierarchy.
   */
  @UiThread
  public MenuNative2_ViewBinding(final MenuNative2 target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up untyped, cast into the target
    // field, stored and given its listener.
    View view;
    // Each lookup throws IllegalStateException if the id is absent from source, and castView
    // throws if the view has another type. The quoted text names the field or method for that
    // error message.
    target.frameRootAds = Utils.findRequiredViewAsType(source, R.id.frame_root_ads, "field 'frameRootAds'", FrameLayout.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_menu_top, "field 'imageTop'", ImageView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_menu_ads, "field 'layoutAds'", LinearLayout.class);
    target.linearRootMenuButton = Utils.findRequiredViewAsType(source, R.id.linear_root_menu_button, "field 'linearRootMenuButton'", LinearLayout.class);
    target.linearRow1 = Utils.findRequiredViewAsType(source, R.id.linear_row1, "field 'linearRow1'", LinearLayout.class);
    // The description names both the field and the click method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.mrl_cat_face, "field 'mrlCatFace' and method 'onCatFace'");
    target.mrlCatFace = Utils.castView(view, R.id.mrl_cat_face, "field 'mrlCatFace'", MaterialRippleLayout.class);
    viewCatFace = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start the
    // same action twice. The target is captured as final, so every listener holds a reference to
    // it until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCatFace(clicked);
      }
    });
    // Same pattern as the cat-face button: cast into the field, keep the view, then attach a
    // listener that calls onPhotoFrame.
    view = Utils.findRequiredView(source, R.id.mrl_photo_frames, "field 'mrlPhotoFrames' and method 'onPhotoFrame'");
    target.mrlPhotoFrames = Utils.castView(view, R.id.mrl_photo_frames, "field 'mrlPhotoFrames'", MaterialRippleLayout.class);
    viewPhotoFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhotoFrame(clicked);
      }
    });
    // Row containers and icons have no click handler, so they go straight through the typed lookup
    // and are not kept for unbind.
    target.linearRow2 = Utils.findRequiredViewAsType(source, R.id.linear_row2, "field 'linearRow2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mrl_layout_album, "field 'mrlLayoutAlbum' and method 'onAlbum'");
    target.mrlLayoutAlbum = Utils.castView(view, R.id.mrl_layout_album, "field 'mrlLayoutAlbum'", MaterialRippleLayout.class);
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAlbum(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_photo_collage, "field 'mrlPhotoCollage' and method 'onPhotoCollage'");
    target.mrlPhotoCollage = Utils.castView(view, R.id.mrl_photo_collage, "field 'mrlPhotoCollage'", MaterialRippleLayout.class);
    viewPhotoCollage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhotoCollage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_flower_crown, "field 'mrlFlowerCrown' and method 'onFlowerCrown'");
    target.mrlFlowerCrown = Utils.castView(view, R.id.mrl_flower_crown, "field 'mrlFlowerCrown'", MaterialRippleLayout.class);
    viewFlowerCrown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlowerCrown(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_video_maker, "field 'mrlVideoMaker' and method 'onVideoMaker'");
    target.mrlVideoMaker = Utils.castView(view, R.id.mrl_video_maker, "field 'mrlVideoMaker'", MaterialRippleLayout.class);
    viewVideoMaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVideoMaker(clicked);
      }
    });
    target.linearRow3 = Utils.findRequiredViewAsType(source, R.id.linear_row3, "field 'linearRow3'", LinearLayout.class);
    // The field is mrlBtnApp but the id is mrl_btn_app_hot, and the handler is onShowApp. The
    // field, the kept view and the method are all matched by that id.
    view = Utils.findRequiredView(source, R.id.mrl_btn_app_hot, "field 'mrlBtnApp' and method 'onShowApp'");
    target.mrlBtnApp = Utils.castView(view, R.id.mrl_btn_app_hot, "field 'mrlBtnApp'", MaterialRippleLayout.class);
    viewAppHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowApp(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_btn_rate, "field 'mrlBtnRate' and method 'onRate'");
    target.mrlBtnRate = Utils.castView(view, R.id.mrl_btn_rate, "field 'mrlBtnRate'", MaterialRippleLayout.class);
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_btn_more, "field 'mrlBtnMore' and method 'onMore'");
    target.mrlBtnMore = Utils.castView(view, R.id.mrl_btn_more, "field 'mrlBtnMore'", MaterialRippleLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMore(clicked);
      }
    });
    // The icons are bound last. Order does not matter here, because MenuNative2 only reads the
    // fields after the whole constructor has returned.
    target.imageCatFace = Utils.findRequiredViewAsType(source, R.id.image_cat_face, "field 'imageCatFace'", ImageView.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.image_photo_frame, "field 'imageFrame'", ImageView.class);
    target.imageAlbum = Utils.findRequiredViewAsType(source, R.id.image_album, "field 'imageAlbum'", ImageView.class);
    target.imageCollage = Utils.findRequiredViewAsType(source, R.id.image_collage, "field 'imageCollage'", ImageView.class);
    target.imageFlower = Utils.findRequiredViewAsType(source, R.id.image_flower, "field 'imageFlower'", ImageView.class);
    target.imageVideoMaker = Utils.findRequiredViewAsType(source, R.id.image_video_maker, "field 'imageVideoMaker'", ImageView.class);
    target.imageOverlayAds = Utils.findRequiredViewAsType(source, R.id.image_overlay_ads, "field 'imageOverlayAds'", ImageView.class);
  }

  /**
   * Must be called at most once. Afterwards the target's view fields are null, so its constructor
   * sizing code and its ad callback can no longer run against them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MenuNative2 target = this.target;
    // A second call lands here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even if a later step throws, the next call still
    // reports the bindings as cleared.
    this.target = null;

    // Every field that the constructor set on the target is reset, so the target no longer holds
    // the views.
    target.frameRootAds = null;
    target.imageTop = null;
    target.layoutAds = null;
    target.linearRootMenuButton = null;
    target.linearRow1 = null;
    target.mrlCatFace = null;
    target.mrlPhotoFrames = null;
    target.linearRow2 = null;
    target.mrlLayoutAlbum = null;
    target.mrlPhotoCollage = null;
    target.mrlFlowerCrown = null;
    target.mrlVideoMaker = null;
    target.linearRow3 = null;
    target.mrlBtnApp = null;
    target.mrlBtnRate = null;
    target.mrlBtnMore = null;
    target.imageCatFace = null;
    target.imageFrame = null;
    target.imageAlbum = null;
    target.imageCollage = null;
    target.imageFlower = null;
    target.imageVideoMaker = null;
    target.imageOverlayAds = null;

    // Each listener is removed before its view is dropped. The views may outlive this binding, and
    // their listeners hold the old target.
    viewCatFace.setOnClickListener(null);
    viewCatFace = null;
    viewPhotoFrame.setOnClickListener(null);
    viewPhotoFrame = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewPhotoCollage.setOnClickListener(null);
    viewPhotoCollage = null;
    viewFlowerCrown.setOnClickListener(null);
    viewFlowerCrown = null;
    viewVideoMaker.setOnClickListener(null);
    viewVideoMaker = null;
    viewAppHot.setOnClickListener(null);
    viewAppHot = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
