/*
 * Shows the photos passed in through the intent as a swipeable full-screen pager, starting at the
 * photo whose path matches the selected path. A footer of actions goes back, edits, shares, sets
 * the current photo as wallpaper or deletes it, and a native ad slot sits below. The pager is
 * built only once read-storage permission is held; otherwise a request is sent, and the permission
 * callback either builds the pager or shows a dialog. One mutable photo list is shared: the pager
 * adapter reads it and deletion shrinks it, after which the pager is rebuilt from position zero.
 * Action handlers return early while no adapter exists.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telletra.CatFace.PhotoFilter.AppUtils;
import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;
import com.telletra.CatFace.PhotoFilter.ui.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "PhotoDetailActivity";
    /**
     * The ICON_ORIGIN sizes and the footer height are measured against a 720x1280 reference
     * screen, and resizeToolAction scales them to the real screen's width and height.
     */
    private static final int ICON_ORIGIN_WIDTH = 139;
    private static final int ICON_ORIGIN_HEIGHT = 117;
    private static final int FOOTER_ORIGIN_HEIGHT = 178;
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 2222;
    /**
     * The same list object taken from the intent extras; the adapter reads pages from it and
     * deletion removes entries from it.
     */
    private List<File> mPhotoFiles;
    /**
     * Index of the selected photo; it stays 0 when no path matches and is reset to 0 after each
     * deletion.
     */
    private int mInitialPosition = 0;
    /**
     * Null until permission is held and the list is non-empty; the click handlers test it to tell
     * whether a photo is on screen.
     */
    private ListImageAdapter mAdapter;
    @BindView(R.id.pager_photo)
    ViewPager mPager;
    @BindView(R.id.image_back_gallery)
    ImageView mImageBack;
    @BindView(R.id.image_edit_photo)
    ImageView mImageEdit;
    @BindView(R.id.image_share_photo)
    ImageView mImageShare;
    @BindView(R.id.image_set_wallpaper)
    ImageView mImageSetWallpaper;
    @BindView(R.id.image_delete_photo)
    ImageView mImageDelete;
    @BindView(R.id.linear_root_footer)
    LinearLayout rootFooter;
    @BindView(R.id.view_shadow_bottom_common)
    View viewShadowBottom;
    @BindView(R.id.layoutAdMob)
    LinearLayout mLayoutAds;
    /**
     * Timestamp string that identifies this screen's ads to the ad manager, so onDestroy releases
     * only the ads created here.
     */
    public final String keyManagerAd = System.currentTimeMillis() + "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        // Must come after setContentView because binding looks views up in the inflated layout;
        // resizeToolAction on the next line depends on the bound fields.
        ButterKnife.bind(this);
        resizeToolAction();
        Bundle bundle = getIntent().getExtras();
        // Path of the tapped photo, compared against each list entry's absolute path to find where
        // the pager starts.
        String imagePath = bundle.getString("IMAGE_SELECTED");
        mPhotoFiles = (List<File>) bundle.getSerializable("LIST_PHOTO");

        if (mPhotoFiles != null) {
            L.d(TAG, "INITIAL POSITION: " + mInitialPosition);
            int size = mPhotoFiles.size();
            // Linear scan that stops at the first match, so with duplicate paths the earliest
            // entry wins.
            for (int i = 0; i < size; i++) {
                if (mPhotoFiles.get(i).getAbsolutePath().equals(imagePath)) {
                    mInitialPosition = i;
                    L.d(TAG, "INITIAL POSITION:" + mInitialPosition);
                    break;
                }
            }
            // Builds the pager if the permission is held; otherwise it triggers the permission
            // request.
            showListPhoto();
        }


        // Both native ad layouts get the footer's background color; the ad manager decides which
        // one fills mLayoutAds.
        NativeAppInstallAdView adsAdMob = CustomLayoutAdvanced.getAdMobView100dp(this);
        RelativeLayout adsFacebook = CustomLayoutAdvanced.getFacebookView100dp(this);
        int backgroundColorAds = ExtraUtils.getColor(this, R.color.color_bkg_bottom_photo);
        LinearLayout layoutMainAdMobView = (LinearLayout) adsAdMob.findViewById(R.id.mainView);
        layoutMainAdMobView.setBackgroundColor(backgroundColorAds);
        RelativeLayout layoutMainFbView = (RelativeLayout) adsFacebook.findViewById(R.id.mainView);
        layoutMainFbView.setBackgroundColor(backgroundColorAds);
        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds, adsAdMob, adsFacebook,
                AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {

                    @Override
                    public void OnLoaded() {
                        // Only after a successful load is the ad container sized to 100 dp
                        // converted to pixels; a failed or closed ad leaves its height unchanged.
                        int pxHeight = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), PhotoDetailActivity.this);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutAds.getLayoutParams();
                        params.height = pxHeight;
                        mLayoutAds.setLayoutParams(params);
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyManagerAd);

    }

    /**
     * Touch listener shared by the back and edit icons and attached in resizeToolAction; share,
     * wallpaper and delete go through OnClick instead.
     */
    private OnCustomClickListener onClick = new OnCustomClickListener() {
        @Override
        public void OnCustomClick(View v, MotionEvent event) {

            switch (v.getId()) {
                case R.id.image_back_gallery:
                    finish();
                    break;
                case R.id.image_edit_photo:
                    // Without the storage permission no pager adapter is set, so there is no photo.
                    if (mAdapter == null) {
                        break;
                    }
                    // Opens the editor on the file of the page now shown, passing its path and the
                    // editor mode as extras.
                    String path = getCurrentPhoto().getAbsolutePath();
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_EDITOR);

                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Scales footer icons and heights from the 720x1280 reference to the real screen. On a
     * 1080x1920 screen the icons become 1080*139/720 = 208 by 1920*117/1280 = 175 px, the
     * wallpaper icon 1080*176/720 = 264 px wide, the footer 1920*178/1280 = 267 px and its shadow
     * 267*13/178 = 19 px. Multiplying before dividing leaves integer truncation to the last step.
     */
    private void resizeToolAction() {
        DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo();
        int widthScreen = displayMetrics.widthPixels;
        int heightScreen = displayMetrics.heightPixels;
        int widthScaled = widthScreen * ICON_ORIGIN_WIDTH / 720;
        int heightScaled = heightScreen * ICON_ORIGIN_HEIGHT / 1280;
        ExtraUtils.setLayoutParams(mImageShare, widthScaled, heightScaled);
        ExtraUtils.setLayoutParams(mImageDelete, widthScaled, heightScaled);

        int widthSetWallpaper = widthScreen * 176 / 720;
        ExtraUtils.setLayoutParams(mImageSetWallpaper, widthSetWallpaper, heightScaled);
        int heightFooter = heightScreen * FOOTER_ORIGIN_HEIGHT / 1280;
        rootFooter.getLayoutParams().height = heightFooter;
        // Keeps the shadow at 13/178 of the footer height, its ratio on the reference screen.
        int shadowBottomHeight = heightFooter * 13 / FOOTER_ORIGIN_HEIGHT;
        viewShadowBottom.getLayoutParams().height = shadowBottomHeight;

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageBack, onClick);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageEdit, onClick);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Make sure it's our storage permission request
        switch (requestCode) {
            case REQUEST_CODE_SHOW_PHOTO:
                // Checks the current permission state instead of reading grantResults.
                if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showListPhoto();
                    L.e("Click button isPermissionAllow");
                } else {
                    // If no rationale should be shown after a denial, as happens when the user
                    // chose not to be asked again, the remember dialog is shown; otherwise the
                    // deny dialog offers to ask once more.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        L.e("Click button DENIED");
                        AppUtils.showRememberDialog(this);
                    } else {
                        L.e("DENIED");
                        showDenyDialog();
                    }

                }
                break;
        }
    }

    private void showDenyDialog() {
        // The dialog's button re-sends the permission request, whose result comes back to
        // onRequestPermissionsResult.
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission();
            }
        });
    }

    @OnClick({R.id.image_share_photo, R.id.image_set_wallpaper, R.id.image_delete_photo})
    public void OnClick(View view) {
        // Without the storage permission no pager adapter is set, so there is no current photo.
        if (mAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_share_photo:
                // Share and delete also require a non-empty list; the wallpaper branch relies only
                // on the adapter check above.
                if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
                    shareImage(getCurrentPhoto());
                }
                break;
            case R.id.image_set_wallpaper:
                setWallpaper(getCurrentPhoto());
                break;
            case R.id.image_delete_photo:
                if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
                    deletePhoto(getCurrentPhoto());
                }
                break;
        }
    }

    private void setWallpaper(File file) {
        // On API 24 or higher, turn off the file URI exposure check via reflection
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                // Looked up by name through reflection; if the method is absent or the call fails,
                // the exception is printed and the wallpaper chooser still opens.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Offers the file URI as image data to apps that accept attached data, through a chooser
        // titled with the wallpaper text.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("jpg", "image/*");

        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }


    private File getCurrentPhoto() {

        // The adapter's getItem builds a new ImageFragment for the current index rather than
        // returning the one on screen; only its file is read, and that file is the entry of
        // mPhotoFiles at that index.
        return ((ImageFragment) ((ListImageAdapter) mPager.getAdapter()).getItem(mPager.getCurrentItem())).getImageSource();
    }

    private void requestPermission() {
        AppUtils.requestPermission(PhotoDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
    }

    /**
     * Creates a new adapter on each call and moves to mInitialPosition; with an empty list it
     * shows a message and closes the screen, so deleting the last photo ends the activity.
     */
    private void showListPhoto() {
        if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
                mAdapter = new ListImageAdapter(getSupportFragmentManager());
                mPager.setAdapter(mAdapter);
                mPager.setCurrentItem(mInitialPosition);
            } else {
                T.show(R.string.message_no_photo);
                finish();
            }

        } else {
            requestPermission();
        }
    }

    /**
     * Does nothing for a null or missing file; otherwise it asks for confirmation, and only a
     * successful delete updates the list and the media index.
     */
    private void deletePhoto(final File file) {
        if (file != null && file.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoDetailActivity.this);
            builder.setCancelable(true);
            builder.setMessage(R.string.message_confirm_delete_photo);
            builder.setPositiveButton(R.string.text_button_yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (file.delete()) {
                        // Rescans the removed path so the media index drops it.
                        ExtraUtils.scanFile(PhotoDetailActivity.this, file.getAbsolutePath());
                        T.show(R.string.message_photo_deleted);

                        // Removes the current index from the shared list, then showListPhoto
                        // rebuilds the pager at index 0. Deleting index 2 of 5 photos leaves 4 and
                        // shows the first; deleting the only photo leaves 0 and finishes the
                        // screen.
                        mAdapter.removePosition(mPager.getCurrentItem());
                        mInitialPosition = 0;
                        showListPhoto();
                        // Static flag on the gallery activity that records that the files changed.
                        PhotoGalleryActivity.FILE_CHANGED = true;
                    }

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.text_button_no, null);
            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }

    private void shareImage(File file) {
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // The share text is a localized prefix, Vietnamese when the locale check passes and
        // English otherwise, followed by the store page for this package.
        String text = (AppUtils.isLocaleVn() ? "Ảnh được tạo bởi: " : "Photo create by: ") + url;
        UtilLib.getInstance().shareImageAndText(this, file.getAbsolutePath(), getString(R.string.app_name), text);
    }

    /**
     * Pages over mPhotoFiles directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class ListImageAdapter extends FragmentStatePagerAdapter {
        ListImageAdapter(FragmentManager fm) {
            super(fm);
        }

        void removePosition(int position) {
            mPhotoFiles.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {

            return ImageFragment.newInstance(mPhotoFiles.get(position));

        }

        @Override
        public int getCount() {
            return mPhotoFiles.size();
        }

        @Override
        public int getItemPosition(Object object) {

            // Returning POSITION_NONE for every page makes the pager drop and recreate all pages
            // on each data change, so no page goes on showing a removed file.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * The file is kept in a field and in the fragment arguments, so a fragment the system recreates
     * still loads it.
     */
    public static class ImageFragment extends BaseFragment {

        private ImageView mImage;
        private File mImageFile;

        /**
         * Passes the file through init rather than a constructor argument, leaving the no-argument
         * constructor that the system uses to recreate fragments.
         */
        public static ImageFragment newInstance(File file) {
            ImageFragment fragment = new ImageFragment();
            fragment.init(file);
            return fragment;
        }

        public void init(File file) {
            mImageFile = file;
            Bundle arguments = new Bundle();
            arguments.putSerializable("IMAGE_FILE", file);
            setArguments(arguments);
        }

        public File getImageSource() {
            return mImageFile;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The image view is built in code, fills the page and is scaled to fit inside it
            // without cropping.
            mImage = new ImageView(getContext());
            mImage.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return mImage;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // When arguments exist, their file replaces the field; if neither supplies a file,
            // nothing is loaded and the view stays empty.
            if (getArguments() != null) {
                mImageFile = (File) getArguments().getSerializable("IMAGE_FILE");
            }

            if (mImageFile != null) {
                // Loads by absolute path, shows a placeholder until decoding finishes, caches the
                // source data on disk and fades the image in.
                Glide.with(this)
                        .load(mImageFile.getAbsolutePath())
                        .placeholder(R.drawable.mylibsutil_bg_null)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .animate(R.anim.fade_in)
                        .into(mImage);
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ads registered under this screen's key.
        AdManager.getInstance().destroy(keyManagerAd);
    }
}
