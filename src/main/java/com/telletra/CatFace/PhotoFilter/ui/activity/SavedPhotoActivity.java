/*
 * Shows the photo whose path arrives in the launching Intent, prints that path under it, and turns
 * taps on the bar, share and suggestion buttons into actions. onCreate reads the path once into
 * pathFile, and OnCustomClick reuses it for every share, with each of the twelve buttons reporting
 * through the one scaled-touch listener. Share buttons pass the photo to Share, two suggestions
 * pass an AppConst name to UtilLib.showDetailApp, and the frame suggestion starts
 * PhotoFrameActivity for a result. Home, and a frame that comes back with RESULT_OK, both end in
 * gotoMenu, which opens MenuActivity as a new task and finishes this screen.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.telletra.CatFace.PhotoFilter.ui.components.Share;

import java.io.File;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

/**
 * The picture the editor saved (BUNDLE_KEY_PATH_FILE_SAVED) with its path, the buttons that share
 * it through Share, and suggestions of other apps.
 */
public class SavedPhotoActivity extends BaseActivity implements OnCustomClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate from the activity_saved_photo layout; until then
     * every bound field is null, and an id the layout lacks makes bind throw.
     */
    @BindView(R.id.mainViewSavePhoto)
    LinearLayout mainViewSavePhoto;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    TextView btnHome;
    @BindView(R.id.text_save_path)
    TextView textPhotoPath;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.line_5)
    View line_5;
    @BindView(R.id.layoutHorizontalButtonShare)
    HorizontalScrollView layoutHorizontalButtonShare;
    @BindView(R.id.btnShareFacebook)
    FrameLayout btnShareFacebook;
    @BindView(R.id.btnShareInstagram)
    FrameLayout btnShareInstagram;
    @BindView(R.id.btnShareMessageDefault)
    FrameLayout btnShareMessageDefault;
    @BindView(R.id.btnShareGooglePlus)
    FrameLayout btnShareGooglePlus;
    @BindView(R.id.btnShareMessageFacebook)
    FrameLayout btnShareMessageFacebook;
    @BindView(R.id.btnShareMessageMore)
    FrameLayout btnShareMessageMore;
    @BindView(R.id.iconShareFacebook)
    ImageView iconShareFacebook;
    @BindView(R.id.iconShareInstagram)
    ImageView iconShareInstagram;
    @BindView(R.id.iconShareMessageDefault)
    ImageView iconShareMessageDefault;
    @BindView(R.id.iconShareGooglePlus)
    ImageView iconShareGooglePlus;
    @BindView(R.id.iconShareMessageFacebook)
    ImageView iconShareMessageFacebook;
    @BindView(R.id.iconShareMessageMore)
    ImageView iconShareMessageMore;
    @BindView(R.id.btnShareTwitter)
    FrameLayout btnShareTwitter;
    @BindView(R.id.iconShareTwitter)
    ImageView iconShareTwitter;
    @BindView(R.id.layoutPhotoRecommended)
    LinearLayout layoutPhotoRecommended;
    @BindView(R.id.layoutAdRecommendedSave)
    LinearLayout layoutAdRecommendedSave;
    @BindView(R.id.iconWallpaper)
    ImageView iconWallpaper;
    @BindView(R.id.iconTattooDesignSave)
    ImageView iconTattooDesignSave;
    @BindView(R.id.iconPhotoFrameSave)
    ImageView iconPhotoFrameSave;
    @BindView(R.id.view_shadow_top_common)
    View viewShadowTop;
    @BindView(R.id.image_photo_saved)
    ImageView imagePhotoSaved;
    @BindView(R.id.layoutAd)
    LinearLayout mLayoutAd;
    @BindView(R.id.btnSetLiveWallpaper)
    TextView btnSetLiveWallpaper;
    @BindView(R.id.btnTryItOutTattooDesign)
    TextView btnTryItOutTattooDesign;
    @BindView(R.id.btnTryItOutPhotoFrame)
    TextView btnTryItOutPhotoFrame;

    /**
     * Read once in onCreate; if the extra is absent it stays null, and the new File(pathFile) at
     * the top of OnCustomClick then throws NullPointerException on the first tap.
     */
    private String pathFile;
    /**
     * One Share for the activity's whole life, used by all the share buttons.
     */
    private Share share = new Share();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_photo);
        // Must come after setContentView, since binding looks the ids up in the layout just set.
        ButterKnife.bind(this);

        // The key is a literal string, so the sender has to use exactly
        // "BUNDLE_KEY_PATH_FILE_SAVED".
        pathFile = getIntent().getStringExtra("BUNDLE_KEY_PATH_FILE_SAVED");
        textTitle.setText(R.string.text_title_saved_photo);
        textPhotoPath.setText(pathFile);
        ExtraUtils.displayImage(this, imagePhotoSaved, pathFile);

        // A button left out of this array gets no listener and so no action; each one listed is
        // matched by its view id to a case in OnCustomClick.
        View[] buttons = {btnBack, btnHome, btnShareFacebook, btnShareInstagram, btnShareMessageDefault,
                btnShareGooglePlus, btnShareMessageFacebook, btnShareTwitter, btnShareMessageMore,
                btnSetLiveWallpaper, btnTryItOutTattooDesign, btnTryItOutPhotoFrame};
        for (View button : buttons) {
            UtilLib.getInstance().setOnCustomTouchViewScale(button, this);
        }
    }

    /**
     * Runs for every listed button, so the URI is built even for back and home.
     */
    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        // Share hands the apps a file:// URI, except shareMore, which takes the path.
        String urlFile = Uri.fromFile(new File(pathFile)).toString();
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnHome:
                // An empty Intent, so the menu opens with no extras.
                gotoMenu(new Intent());
                break;
            case R.id.btnShareFacebook:
                share.shareFacebook(this, urlFile);
                break;
            case R.id.btnShareInstagram:
                share.shareInstagram(this, urlFile);
                break;
            case R.id.btnShareMessageDefault:
                share.shareSMS(this, urlFile);
                break;
            case R.id.btnShareGooglePlus:
                share.shareGooglePlus(this, urlFile);
                break;
            case R.id.btnShareMessageFacebook:
                share.shareMessages(this, urlFile);
                break;
            case R.id.btnShareTwitter:
                share.shareTwitter(this, urlFile);
                break;
            case R.id.btnShareMessageMore:
                share.shareMore(this, pathFile);
                break;
            case R.id.btnSetLiveWallpaper:
                UtilLib.getInstance().showDetailApp(this, AppConst.NAME_STORE_LIVE_WALLPAPER_SAVE);
                break;
            case R.id.btnTryItOutTattooDesign:
                UtilLib.getInstance().showDetailApp(this, AppConst.NAME_STORE_TATTOO_DESIGN_SAVE);
                break;
            case R.id.btnTryItOutPhotoFrame:
                // Started for a result, so a chosen frame comes back to onActivityResult under
                // PHOTO_FRAMES_SCREEN; MENU_GO_PHOTO_FRAME is passed as false.
                Intent photoFrame = new Intent(this, PhotoFrameActivity.class);
                photoFrame.putExtra(PhotoFrameActivity.MENU_GO_PHOTO_FRAME, false);
                startActivityForResult(photoFrame, RequestCode.PHOTO_FRAMES_SCREEN);
                break;
        }
    }

    /**
     * A frame chosen from "Try it out" goes on as one chosen from the menu: the menu picks a photo
     * for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a cancelled frame screen, leaves this screen
        // open; on RESULT_OK the returned Intent itself goes to gotoMenu, so the frame's extras
        // reach MenuActivity.
        if (requestCode == RequestCode.PHOTO_FRAMES_SCREEN && resultCode == RESULT_OK) {
            gotoMenu(data);
        }
    }

    /**
     * Opens the menu as a fresh task, carrying the Intent's extras.
     */
    private void gotoMenu(Intent menu) {
        // Retargets the caller's Intent in place, so whatever extras it carries go along
        // unchanged.
        menu.setClass(this, MenuActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the current task
        // before MenuActivity starts, so back from the menu cannot return here.
        menu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(menu);
        finish();
    }
}
