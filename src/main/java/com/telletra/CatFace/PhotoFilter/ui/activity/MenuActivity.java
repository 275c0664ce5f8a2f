package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.libsticker.enums.SortTabIcon;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.telletra.CatFace.PhotoFilter.ui.dialog.DialogRateApp;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;

import java.util.ArrayList;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.SharePrefUtils;

/**
 * The main menu. Its photo buttons pick photos from the device and open PhotoEditorActivity on
 * them; Photo Frames first lets the user choose a frame in PhotoFrameActivity.
 */
public class MenuActivity extends BaseActivity {
    /**
     * Built from the creation time plus a suffix, like the other screens' keys: MenuNative2 loads
     * its native ad under the first, Sponsored under the second, and onDestroy releases both.
     */
    public final String keyManagerAdMain = System.currentTimeMillis() + "1";
    public final String keyManagerAdMain2 = System.currentTimeMillis() + "2";

    private MenuNative2 menuNative2;
    private View layoutSlideMenu;

    /**
     * What the next picked photo is for; set when the picker starts, read when it returns.
     */
    private TypePhotoEditor typePhotoEditor = TypePhotoEditor.PHOTO_EDITOR;
    private boolean isOpenSticker = false;
    private SortTabIcon sortTabIcon = SortTabIcon.NONE;
    private String framePath;
    private PhotoFrames frameSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        menuNative2 = MenuNative2.handlerMenuNative(this, findViewById(android.R.id.content));
        layoutSlideMenu = findViewById(R.id.layout_slide_menu);
        new MenuNative(this, layoutSlideMenu);

        if (getIntent().getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", false)) {
            AdManager.getInstance().showFullAds(this, new OnAdsListener() {
                @Override
                public void OnLoaded() {
                }

                @Override
                public void OnLoadFail() {
                }

                @Override
                public void OnCloseAds() {
                }
            });
        }
        // The splash has read the first-open flag by now, so only this open counts as the first.
        SharePrefUtils.putBoolean("OPEN_FIRST_APP", false);
        // A frame chosen from the saved-photo screen arrives here as the frames screen's result.
        if (savedInstanceState == null && getIntent().hasExtra("BUNDLE_KEY_FRAME_PATH")) {
            onActivityResult(RequestCode.PHOTO_FRAMES_SCREEN, RESULT_OK, getIntent());
        }
    }

    public void nextPicImageForPhotoEditor(boolean isOpenSticker, SortTabIcon sortTabIcon) {
        nextPicImage(TypePhotoEditor.PHOTO_EDITOR, isOpenSticker, sortTabIcon);
    }

    public void nextPicListImageForPhotoCollage() {
        nextPicImage(TypePhotoEditor.PHOTO_COLLAGE, false, SortTabIcon.NONE);
    }

    /**
     * The system picker; a collage takes several photos.
     */
    private void nextPicImage(TypePhotoEditor typePhotoEditor, boolean isOpenSticker, SortTabIcon sortTabIcon) {
        this.typePhotoEditor = typePhotoEditor;
        this.isOpenSticker = isOpenSticker;
        this.sortTabIcon = sortTabIcon;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, typePhotoEditor == TypePhotoEditor.PHOTO_COLLAGE);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    public void openMyPhoto() {
        startActivityForResult(new Intent(this, PhotoGalleryActivity.class), RequestCode.CODE_NEXT_MY_PHOTO);
    }

    /**
     * While the slide menu shows, the menu's own native ad under it is hidden.
     */
    public void toggleSlideMenu() {
        boolean isShow = layoutSlideMenu.getVisibility() != View.VISIBLE;
        layoutSlideMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
        menuNative2.showMenuNativeAds(!isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or frame choice leaves the menu as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RequestCode.PHOTO_FRAMES_SCREEN:
                framePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
                frameSelected = (PhotoFrames) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
                nextPicImage(TypePhotoEditor.PHOTO_FRAME, false, SortTabIcon.NONE);
                break;
            case RequestCode.PICK_IMAGE:
                nextPhotoEditor(data);
                break;
        }
    }

    private void nextPhotoEditor(Intent data) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", typePhotoEditor);
        intent.putExtra("BUNDLE_KEY_SORT_TAB_ICON", sortTabIcon);
        intent.putExtra("BUNDLE_KEY_OPEN_STICKER", isOpenSticker);
        if (typePhotoEditor == TypePhotoEditor.PHOTO_COLLAGE) {
            ArrayList<String> listPath = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // A single photo picked in the multiple picker comes back as the data Uri alone.
            if (clipData == null) {
                listPath.add(getPathFromUri(data.getData()));
            } else {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    listPath.add(getPathFromUri(clipData.getItemAt(i).getUri()));
                }
            }
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_PATH_FILE_COLLAGE", listPath);
        } else {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", getPathFromUri(data.getData()));
        }
        if (typePhotoEditor == TypePhotoEditor.PHOTO_FRAME) {
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", frameSelected);
        }
        startActivity(intent);
    }

    /**
     * A content Uri is looked up in the media store for its file; a file Uri is its path.
     */
    private String getPathFromUri(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Back asks for a rating; after "rate" has opened the store page the menu closes.
     */
    @Override
    public void onBackPressed() {
        new DialogRateApp(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().destroy(keyManagerAdMain);
        AdManager.getInstance().destroy(keyManagerAdMain2);
        super.onDestroy();
    }
}
