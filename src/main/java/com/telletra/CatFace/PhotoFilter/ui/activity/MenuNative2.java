/*
 * Lays out one menu screen, loads an advanced ad into it and routes its button taps to the host
 * MenuActivity. The constructor binds the views through ButterKnife, then resizes each of them.
 * Sizes are scaled from a 720-pixel-wide, 1280-pixel-high design grid to the real display, so the
 * menu keeps its proportions across screens. It then starts the ad load. When the ad loads, the ad
 * frame's height is replaced by the ad's own height. The @OnClick methods each forward a tap to a
 * MenuActivity call, a new activity or a store page.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.libsticker.enums.SortTabIcon;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class MenuNative2 {

	/**
	 * Host activity. It supplies display metrics, the ad key and every navigation call.
	 * pixelOfHeight and pixelOfWidth read it, so it must be set before either is called.
	 */
	private MenuActivity menuActivity;
	
	@BindView(R.id.frame_root_ads) FrameLayout frameRootAds;
	@BindView(R.id.image_menu_top) ImageView imageTop;
	@BindView(R.id.layout_menu_ads) LinearLayout layoutAds;
	@BindView(R.id.linear_root_menu_button) LinearLayout linearRootMenuButton;
	@BindView(R.id.linear_row1) LinearLayout linearRow1;
	@BindView(R.id.mrl_cat_face) MaterialRippleLayout mrlCatFace;
	@BindView(R.id.mrl_photo_frames) MaterialRippleLayout mrlPhotoFrames;
	
	@BindView(R.id.linear_row2) LinearLayout linearRow2;
	@BindView(R.id.mrl_layout_album) MaterialRippleLayout mrlLayoutAlbum;
	@BindView(R.id.mrl_photo_collage) MaterialRippleLayout mrlPhotoCollage;
	@BindView(R.id.mrl_flower_crown) MaterialRippleLayout mrlFlowerCrown;
	@BindView(R.id.mrl_video_maker) MaterialRippleLayout mrlVideoMaker;
	
	@BindView(R.id.linear_row3) LinearLayout linearRow3;
	@BindView(R.id.mrl_btn_app_hot) MaterialRippleLayout mrlBtnApp;
	@BindView(R.id.mrl_btn_rate) MaterialRippleLayout mrlBtnRate;
	@BindView(R.id.mrl_btn_more) MaterialRippleLayout mrlBtnMore;
    
	@BindView(R.id.image_cat_face) ImageView imageCatFace;
	@BindView(R.id.image_photo_frame) ImageView imageFrame;
	@BindView(R.id.image_album) ImageView imageAlbum;
	@BindView(R.id.image_collage) ImageView imageCollage;
	@BindView(R.id.image_flower) ImageView imageFlower;
	@BindView(R.id.image_video_maker) ImageView imageVideoMaker;
	@BindView(R.id.image_overlay_ads) ImageView imageOverlayAds;

	/**
	 * The only way to build an instance, because the constructor is private. The constructor does
	 * all the binding, sizing and ad loading, so nothing else has to be called afterwards.
	 */
	public static MenuNative2 handlerMenuNative(MenuActivity menuActivity, View root) {
		return new MenuNative2(menuActivity, root);
	}
	
	private MenuNative2(MenuActivity menuActivity, View root) {
		// Must run first: until the binding runs, every @BindView field is null and the setLayout
		// calls below would fail.
		ButterKnife.bind(this, root);
		this.menuActivity = menuActivity;

		final int width = ExtraUtils.getDisplayInfo(menuActivity).widthPixels;
		// The ad frame keeps a 720:458 width-to-height ratio. For example, a 1080-pixel-wide
		// screen gives 1080 * 458 / 720 = 687 pixels of height.
		final int height = width * 458 / 720;
		setLayout(frameRootAds, width, height);
		
		// Padding is applied on the left, top and right only, so the button block ends flush with
		// whatever follows it.
		final int paddingRoot = pixelOfHeight(24);
		linearRootMenuButton.setPadding(paddingRoot, paddingRoot, paddingRoot, 0);
		
		// On a 1080x1920 screen this gives 327 * 1080 / 720 = 490 by 182 * 1920 / 1280 = 273
		// pixels for the two large buttons in the first row.
		final int mWBtn = pixelOfWidth(327);
		final int mHBtn = pixelOfHeight(182);
		setLayout(mrlCatFace, mWBtn, mHBtn);
		setLayout(mrlPhotoFrames, mWBtn, mHBtn);
		
		final int pT = pixelOfHeight(10);
		linearRow2.setPadding(0, pT, 0, 0);
		
		// The second row shares the large buttons' height but uses this narrower width, because it
		// holds four buttons instead of two.
		final int mWBtn2 = pixelOfWidth(158);
		
		setLayout(mrlLayoutAlbum, mWBtn2, mHBtn);
		setLayout(mrlPhotoCollage, mWBtn2, mHBtn);
		setLayout(mrlFlowerCrown, mWBtn2, mHBtn);
		setLayout(mrlVideoMaker, mWBtn2, mHBtn);
		
		// Each icon's width and height are scaled separately, by screen width and by screen
		// height. On a screen whose aspect differs from 720:1280, icons stretch rather than keep
		// their drawn ratio.
		final int wCatFace = pixelOfWidth(90);
		final int hCatFace = pixelOfHeight(74);
		setLayout(imageCatFace, wCatFace, hCatFace);
		
		final int wFrame = pixelOfWidth(88);
		final int hFrame = pixelOfHeight(90);
		setLayout(imageFrame, wFrame, hFrame);
		
		final int wAlbum = pixelOfWidth(70);
		final int hAlbum = pixelOfHeight(72);
		setLayout(imageAlbum, wAlbum, hAlbum);
		
		final int wCollage = pixelOfWidth(79);
		final int hCollage = pixelOfHeight(65);
		setLayout(imageCollage, wCollage, hCollage);
		
		final int wFlower = pixelOfWidth(90);
		final int hFlower = pixelOfHeight(88);
		setLayout(imageFlower, wFlower, hFlower);
		
		final int wVideoMaker = pixelOfWidth(90);
		final int hVideoMaker = pixelOfHeight(90);
		setLayout(imageVideoMaker, wVideoMaker, hVideoMaker);
		
		final int wOverlayAds = pixelOfWidth(68);
		final int hOverlayAds = pixelOfHeight(51);
		setLayout(imageOverlayAds, wOverlayAds, hOverlayAds);
		
		// Runs after all sizing, so the height set in OnLoaded overrides the ratio-based frame
		// height set above rather than being overwritten by it.
		loadAdvanced();
	}
	
	private void loadAdvanced() {
		 // Fixed ad size. The same value is used both to request the ad and, in OnLoaded, to
		 // resize the frame, so the two stay in step.
		 final AdSizeAdvanced adSizeAdvanced = AdSizeAdvanced.HEIGHT_300DP;
		 AdManager.getInstance().createAdvancedAndAddView(menuActivity, layoutAds,
				 CustomLayoutAdvanced.getAdMobView300dp(menuActivity), CustomLayoutAdvanced.getFacebookView300dp(menuActivity), 
				 adSizeAdvanced, new OnAdsListener() {
			
			@Override
			public void OnLoaded() {
				// The ad size is converted from dp to pixels for this device, and the frame is set
				// to exactly that height.
				final int height = (int)ExtraUtils.convertDpToPixel(adSizeAdvanced.getValue(), menuActivity);
				// The cast assumes frameRootAds sits inside a LinearLayout. A different parent in
				// the layout would throw ClassCastException here, and only once an ad has loaded.
				final LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams) frameRootAds.getLayoutParams();
				lParam.height = height;
				frameRootAds.setLayoutParams(lParam);
				
				L.e("TEST_AD" , "OnLoaded :D");
			}
			
			@Override
			public void OnLoadFail() {
			}
			
			@Override
			public void OnCloseAds() {
			}
		}, menuActivity.keyManagerAdMain);
	}
	
	/**
	 * Scales a height given on the 1280-pixel design grid. For example, 24 on a 1920-pixel-high
	 * screen gives 24 * 1920 / 1280 = 36. Multiplying before dividing keeps precision that integer
	 * division would otherwise drop.
	 */
	private int pixelOfHeight(int height) {
		return height * ExtraUtils.getDisplayInfo(menuActivity).heightPixels / 1280;
	}
	
	/**
	 * Same scaling against the 720-pixel design width. For example, 158 on a 1080-pixel-wide
	 * screen gives 237.
	 */
	private int pixelOfWidth(int width) {
		return width * ExtraUtils.getDisplayInfo(menuActivity).widthPixels / 720;
	}
	
	/**
	 * Edits the view's existing LayoutParams object in place. The view therefore must already have
	 * params, which it gets from its parent when the layout is inflated; otherwise getLayoutParams
	 * returns null and this throws.
	 */
	private void setLayout(View view, int w, int h) {
		view.getLayoutParams().width = w;
		view.getLayoutParams().height = h;
	}
	
	public void showMenuNativeAds(boolean isShow) {
		// INVISIBLE rather than GONE: the ad container keeps its space when hidden, so the menu
		// layout does not jump.
		final int visibility = isShow ? View.VISIBLE : View.INVISIBLE; 
	 	layoutAds.setVisibility(visibility);
	}
	
	@OnClick(R.id.mrl_cat_face)
	public void onCatFace(View view) {
		menuActivity.nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
	}
	
	@OnClick(R.id.mrl_photo_frames)
	public void onPhotoFrame(View view) {
		Intent i = new Intent(menuActivity, PhotoFrameActivity.class);
		// The result returns to MenuActivity's onActivityResult under this request code.
		menuActivity.startActivityForResult(i, RequestCode.PHOTO_FRAMES_SCREEN);
	}
	
	@OnClick(R.id.mrl_layout_album)
	public void onAlbum(View view) {
		menuActivity.openMyPhoto();
	}
	
	@OnClick(R.id.mrl_photo_collage)
	public void onPhotoCollage(View view) {
		menuActivity.nextPicListImageForPhotoCollage();
	}
	
	@OnClick(R.id.mrl_flower_crown)
	public void onFlowerCrown(View view) {
		menuActivity.nextPicImageForPhotoEditor(true, SortTabIcon.FLOWER_CROWN);
	}
	
	@OnClick(R.id.mrl_video_maker)
	public void onVideoMaker(View view) {
		// Opens a store detail page for a fixed app name from AppConst instead of a screen inside
		// this app.
		UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_VIDEO_MAKER_MENU);
	}

	@OnClick(R.id.mrl_btn_more)
	public void onMore(View view) {
		UtilLib.getInstance().nextMyListAppOnGooglePlay(menuActivity, AppConst.NAME_STORE);
	}

	@OnClick(R.id.mrl_btn_rate)
	public void onRate(View view) {
		// Passes this app's own package name, so the store page opened is this app's listing.
		UtilLib.getInstance().showDetailApp(menuActivity, menuActivity.getPackageName());
	}

	@OnClick(R.id.mrl_btn_app_hot)
	public void onShowApp(View view) {
		menuActivity.toggleSlideMenu();
	}
	
}
