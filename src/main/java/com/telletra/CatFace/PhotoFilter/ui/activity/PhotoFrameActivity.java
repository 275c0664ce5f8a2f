/*
 * Lets the user pick a photo frame in two steps, a category page and then a page of that
 * category's frames, and returns the chosen frame's saved image path to the caller. The frame list
 * comes from a server, or from a JSON copy kept in shared preferences. A Firebase Remote Config
 * number decides when that copy is stale. Pager fragments report clicks through
 * onPassDataToActivity and read the chosen category back through getDataFromActivity. A chosen
 * frame is downloaded with Glide, written to storage as PNG once write permission is granted, and
 * returned with setResult.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.PhotoFrames;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.AppUtils;
import com.telletra.CatFace.PhotoFilter.FirebaseConstants;
import com.telletra.CatFace.PhotoFilter.BuildConfig;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.custom.NonSwipeableViewPager;
import com.telletra.CatFace.PhotoFilter.ui.enums.Redirect;
import com.telletra.CatFace.PhotoFilter.ui.fragment.FrameCategoryFragment;
import com.telletra.CatFace.PhotoFilter.ui.fragment.ListFrameFragment;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.ICommunicateActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoFrameActivity extends BaseActivity implements ICommunicateActivity {
    private static final String TAG = "PhotoFrameActivity";
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    TextView btnHome;
    @BindView(R.id.view_shadow_top_common)
    View viewShadow;
    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;

    /**
     * Request code shared by the permission request and onRequestPermissionsResult, so the result
     * can be matched to this request.
     */
    private static final int REQUEST_WRITE_STORAGE = 1212;
    /**
     * Index of the clicked frame inside its category; it goes into the download URL and the file
     * name, and is stamped onto the returned category.
     */
    private int mPhotoFramePosition;
    private List<PhotoFrames> arrData;
    private String mJsonCached;
    /**
     * Category chosen on page 0; the page 1 title and the returned result are taken from it.
     */
    private PhotoFrames mPhotoCategorySelected;
    /**
     * Kept in a field so the save can resume from onRequestPermissionsResult after the user grants
     * storage access.
     */
    private PhotoFrames mPhotoFrameSelected;
    /**
     * Page 0 shows categories and page 1 shows the frames of the selected category.
     */
    private static final int MAX_PAGE = 2;

    public static final String MENU_GO_PHOTO_FRAME = "MENU_GO_PHOTO_FRAME";
    /**
     * Ad keys are the current time in milliseconds with "1" or "2" appended, so the two keys
     * differ even if both clock reads return the same millisecond. onDestroy releases both ads by
     * these keys.
     */
    public final String keyManagerAdCategoryFrame = System.currentTimeMillis() + "1";
    public final String keyManagerAdListFrame = System.currentTimeMillis() + "2";

    /**
     * True unless the launching intent says otherwise; when false, leaving from page 0 restarts
     * the menu screen.
     */
    private boolean isMenuGoPhotoFrame = true;
    private TimeoutUtils timeoutUtils;
    /**
     * timeout and isCompleted let whichever of the remote fetch and the timeout finishes first
     * load the data, and make the other one do nothing.
     */
    private boolean timeout = false;
    private FirebaseUtils firebaseUtils;
    private boolean isCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        ButterKnife.bind(this);
        L.e(TAG, "");
        L.e(TAG, "keyManagerAdCategoryFrame = " + keyManagerAdCategoryFrame);
        L.e(TAG, "keyManagerAdListFrame = " + keyManagerAdListFrame);
        L.e(TAG, "");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            isMenuGoPhotoFrame = b.getBoolean(MENU_GO_PHOTO_FRAME, true);
        }

        timeoutUtils = TimeoutUtils.newInstance();
        firebaseUtils = FirebaseUtils.getInstance(this);
        setPageTitle(getString(R.string.text_title_photo_frames));
        btnHome.setVisibility(View.GONE);

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                onBackPressed();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setPageTitle(getString(R.string.text_title_photo_frames));
                } else {
                    if (mPhotoCategorySelected != null) {
                        setPageTitle(mPhotoCategorySelected.getName());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadPhotoFrames();
    }

    private void loadPhotoFrames() {
        // Without any cached list the staleness check is skipped: the counter is reset to 1 and
        // the list is fetched at once, or the screen closes when offline.
        mJsonCached = getFrameDataFromCached();
        if (TextUtils.isEmpty(mJsonCached)) { // CACHED DATA NO EXIST...
            boolean isOnline = UtilLib.getInstance().haveNetworkConnection(this);
            if (isOnline) {
                cachedReloadFrame(1);
                getListCategoryFrames();
            } else {
                T.show(R.string.message_not_connect_network);
                finish();
            }
        } else { // CHECK REQUEST FROM SERVER
            checkFirebase();
        }
    }

    private int getLastCached() {
        return SharePrefUtils.getInt("RELOAD_PHOTO_FRAME", 1);
    }

    private void cachedReloadFrame(int timesChanged) {
        SharePrefUtils.putInt("RELOAD_PHOTO_FRAME", timesChanged);
    }

    /**
     * Compares the stored reload counter with the Remote Config value. For example, stored 3 and
     * remote 4 stores 4 and refetches the list, while equal values load from cache. A failed fetch
     * or the timeout also falls back to the cache.
     */
    private void checkFirebase() {
        // Both flags are reset before each check so results from an earlier check don't leak into
        // this one.
        timeout = false;
        isCompleted = false;
        final int lastCached = getLastCached();
        L.d(TAG, "LAST CHANGED: " + lastCached);
        final FirebaseRemoteConfig frc = firebaseUtils.getRemoteConfig(false, FirebaseConstants.getDefaultValues());
        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Once the timeout has won, the cache is already loading, so a late fetch
                        // result is ignored.
                        if (!timeout) {
                            isCompleted = true;
                            // Activates the fetched values so getLong below reads them and not the
                            // defaults.
                            frc.activateFetched();
                            if (task.isSuccessful()) { // REQUEST FETCH DONE
                                int timesChanged = (int) frc.getLong(FirebaseConstants.FBASE_PHOTO_FRAME);
                                L.d(TAG, "TIMES CHANGED: " + timesChanged);
                                if (timesChanged != lastCached) {
                                    L.d(TAG, ">> REQUEST NEW...");
                                    cachedReloadFrame(timesChanged);
                                    getListCategoryFrames();
                                } else {
                                    loadDataFromCache();
                                }
                            } else {
                                L.d(TAG, "Task UNSUCCESSFUL: ");
                                loadDataFromCache();
                            }
                        }
                    }
                });

        timeoutUtils.run(new Runnable() {
            @Override
            public void run() {
                // If the fetch already finished, the timeout does nothing; otherwise it marks the
                // fetch as late and loads from cache.
                if (!isCompleted) {
                    timeout = true;
                    L.d(TAG, "TIMES OUT");
                    loadDataFromCache();
                } else {
                    timeout = false;
                }
            }
        });
    }

    /**
     * An empty cache falls back to the network, and when offline the screen closes. Otherwise the
     * stored JSON is parsed back into Data, the same type that getListCategoryFrames serialized.
     */
    private void loadDataFromCache() {
        mJsonCached = getFrameDataFromCached();
        if (TextUtils.isEmpty(mJsonCached)) { // CHECK CACHED DATA...
            boolean isOnline = UtilLib.getInstance().haveNetworkConnection(this);
            if (isOnline) {
                getListCategoryFrames();
            } else {
                T.show(R.string.message_not_connect_network);
                finish();
            }
        } else { // LOAD DATA FROM CACHE...
            L.d(TAG, "LOAD [PHOTO FRAMES] FROM CACHED");
            arrData = new Gson().fromJson(mJsonCached, Data.class)
                    .getListPhotoFrames();
            setFramesAdapter();
        }
    }

    private void setPageTitle(String title) {
        textTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // Cancels a pending timeout so it can't reload data after the user leaves.
        if (timeoutUtils != null) {
            timeoutUtils.removeDelay();
        }
        // Back on page 1 returns to the category page; only page 0 leaves the screen.
        if (mViewPager.getCurrentItem() == 0) {
            setResult(RESULT_CANCELED);
            gotoHome();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    private void gotoHome() {
        // When the screen was not opened from the menu, the menu is started in a cleared task so
        // it becomes the only screen before this one finishes.
        if (!isMenuGoPhotoFrame) {
            Intent starter = new Intent(this, MenuActivity.class);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(starter);
        }
        finish();
    }

    private void cacheFramesData(String json) {
        SharePrefUtils.putString("CACHE_FRAMES", json);
    }

    private String getFrameDataFromCached() {
        return SharePrefUtils.getString("CACHE_FRAMES", "");
    }

    /**
     * Fetches the frame list for the current locale, lowercased, and shows a loading dialog until
     * either callback runs. On success the whole Data object is cached as JSON for later runs. On
     * failure the cache is used if present; otherwise the screen closes with a network message.
     */
    private void getListCategoryFrames() {
        L.d(TAG, "getListCategoryFrames STARTING...");
        UtilLib.getInstance().showLoading(this);
        getWebService()
                .getListPhotoFrames("App/PhotoEditor/PhotoFrames/CatFaceFilterEffects_BESTFREE_NATIVE_PhotoFrames.php", AppUtils.getCurrentLocale().toLowerCase())
                .enqueue(new NetworkCallback<NetResponse<Data>>() {
                    @Override
                    public void onSuccess(NetResponse<Data> response) {
                        UtilLib.getInstance().hideLoading();
                        Data data = response.getData();
                        arrData = data.getListPhotoFrames();
                        String json = new Gson().toJson(data);
                        cacheFramesData(json);
                        setFramesAdapter();
                    }

                    @Override
                    public void onFailed(NetworkError e) {
                        L.d(TAG, "getListCategoryFrames failed > " + e.getMessage());
                        UtilLib.getInstance().hideLoading();
                        mJsonCached = getFrameDataFromCached();
                        if (!TextUtils.isEmpty(mJsonCached)) {
                            L.d(TAG, "LOAD PHOTO FRAMES FROM CACHED");
                            Data data = new Gson().fromJson(mJsonCached, Data.class);
                            arrData = data.getListPhotoFrames();
                            setFramesAdapter();
                        } else {
                            T.show(R.string.message_not_connect_network);
                            finish();
                        }
                    }
                });
    }

    /**
     * The pager gets an adapter only when the list has items, so an empty list leaves it without
     * pages. Each call builds a new adapter over the current arrData.
     */
    private void setFramesAdapter() {
        if (arrData != null && !arrData.isEmpty()) {
            ListCategoryFrameAdapter adapter = new ListCategoryFrameAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
        }
    }

    private void nextToListFrame() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * The caller gets the saved file path and the selected category, with the clicked frame
     * position stored inside it.
     */
    private void finishActivityAndReturn(String framePath) {
        Intent i = new Intent();
        i.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
        mPhotoCategorySelected.setPhotoFramePosition(mPhotoFramePosition);
        i.putExtra("BUNDLE_KEY_FRAME_SELECTED", mPhotoCategorySelected);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Downloads the frame image and saves it as a PNG, then returns it. The URL and file name both
     * use the frame's folder and position; for example, folder "a" and position 3 give
     * ".../PhotoFrames/a/frame3.png". If saving or loading fails, the message depends on whether
     * the device is online. The screen stays open so the user can try again.
     */
    private void savePhotoFrameToTemp(final PhotoFrames itemToSave, final int position) {
        ExtraUtils.createFolder(AppConst.ROOT_SAVE_FRAMES);
        UtilLib.getInstance().showLoadingWithMessage(this, getString(R.string.message_download));
        String url = String.format(Locale.getDefault(), BuildConfig.SERVER_ENDPOINT + "App/PhotoEditor/PhotoFrames/%s/frame%d.png", itemToSave.getFolder(), position);
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        UtilLib.getInstance().hideLoading();
                        String framePath = String.format(Locale.getDefault(), AppConst.SAVE_PHOTO_FRAMES_PATH, itemToSave.getFolder(), position);
                        boolean save = ExtraUtils.saveBitmapToPNG(resource, framePath);
                        if (save) {
                            finishActivityAndReturn(framePath);
                        } else {
                            boolean networkOnline = UtilLib.getInstance().haveNetworkConnection(getBaseContext());
                            if (!networkOnline) {
                                T.show(R.string.message_not_connect_network);
                            } else {
                                T.show(R.string.error_save_image);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        UtilLib.getInstance().hideLoading();
                        boolean networkOnline = UtilLib.getInstance().haveNetworkConnection(getBaseContext());
                        if (!networkOnline) {
                            T.show(R.string.message_not_connect_network);
                        } else {
                            T.show(R.string.error_save_image);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Also hides the loading dialog when Glide clears the request, so it can't
                        // stay on screen.
                        UtilLib.getInstance().hideLoading();
                    }
                });
    }

    @Override
    public void onPassDataToActivity(Redirect redirect, Object obj, int position) {
        if (obj instanceof PhotoFrames) {
            switch (redirect) {
                case FRAME_CATEGORY_CLICK:
                    mPhotoCategorySelected = (PhotoFrames) obj;
                    nextToListFrame();
                    break;
                case PHOTO_FRAME_ITEM_CLICK:
                    mPhotoFrameSelected = (PhotoFrames) obj;
                    mPhotoFramePosition = position;
                    L.e(TAG, "mPhotoFramePosition = " + mPhotoFramePosition);
                    if (isPermissionAllow(REQUEST_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        savePhotoFrameToTemp(mPhotoFrameSelected, mPhotoFramePosition);
                    }
                    break;
            }
        }
    }

    @Override
    public Object getDataFromActivity() {
        // Gives the page 1 fragment the category chosen on page 0; null until a category is
        // clicked.
        return mPhotoCategorySelected;
    }

    /**
     * Page 0 gets the full category list, and page 1 gets only the activity callbacks. So page 1
     * reads its category through getDataFromActivity.
     */
    private class ListCategoryFrameAdapter extends FragmentPagerAdapter {

        public ListCategoryFrameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return FrameCategoryFragment.newInstance(PhotoFrameActivity.this, arrData, PhotoFrameActivity.this);
            } else {
                return ListFrameFragment.newInstance(PhotoFrameActivity.this, PhotoFrameActivity.this);
            }
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }
    }

    /**
     * Returns true when already granted. Otherwise it starts the system request and returns false,
     * and the caller's work resumes in onRequestPermissionsResult.
     */
    boolean isPermissionAllow(int requestCode, String permission) {
        if (!AppUtils.isPermissionAllow(this, permission)) {
            AppUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                // When denied and the rationale should not be shown, the user is sent toward app
                // settings. When the rationale should be shown, a dialog offers to ask again. When
                // granted, the save that was waiting for permission resumes with the stored frame
                // and position.
                if (!AppUtils.isPermissionAllow(PhotoFrameActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // isPermanentlyDenied...
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openAppSettings();
                    } else {
                        showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE);
                    }
                } else {
                    savePhotoFrameToTemp(mPhotoFrameSelected, mPhotoFramePosition);
                }
                break;
        }
    }

    private void showDenyDialog(final String permission, final int requestCode) {
        // Confirming the dialog requests the permission again, which leads back to
        // onRequestPermissionsResult.
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
            }
        }, null);
    }

    private void openAppSettings() {
        // Confirming the dialog opens this app's system settings page, where the permission can be
        // granted by hand.
        AppUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ExtraUtils.openAppSettings(PhotoFrameActivity.this, getPackageName());
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending timeout would otherwise load data into this destroyed screen.
        timeoutUtils.removeDelay();
        // Frees the ads registered under this screen's two keys.
        AdManager.getInstance().destroy(keyManagerAdCategoryFrame);
        AdManager.getInstance().destroy(keyManagerAdListFrame);
    }
}
