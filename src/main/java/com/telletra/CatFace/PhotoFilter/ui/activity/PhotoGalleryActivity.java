/*
 * Lists the image files in the photo save folder in a four-column grid, newest name first, and
 * opens the detail screen for a tapped photo. Reading needs storage permission: with it the list
 * loads at once; without it the load waits for the permission result, and a denial leads to a
 * dialog. The folder is scanned on a worker thread, and the grid is filled on the UI thread; if no
 * photos are found, the screen closes. When the public static FILE_CHANGED flag is true on resume,
 * the list is rebuilt and the flag cleared. An ad is loaded into the ad row under a per-instance
 * key and released with that key in onDestroy.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.AppUtils;
import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.adapter.GalleryAdapter;
import com.telletra.CatFace.PhotoFilter.ui.components.MyFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Lets onRequestPermissionsResult tell this screen's storage request apart from any other
     * request code.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 1111;
    private static final String TAG = "PhotoGalleryActivity";
    /**
     * Built from the creation time, so each activity instance registers and destroys its own ad
     * under a distinct key.
     */
    public final String keyManagerAd = "" + System.currentTimeMillis();
    /**
     * Static, so the value is shared by every instance and outlives this activity; onResume
     * reloads only while it is true.
     */
    public static boolean FILE_CHANGED = false;

    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    TextView btnHome;
    @BindView(R.id.view_shadow_top_common)
    View viewShadow;
    @BindView(R.id.grid_gallery_photo)
    GridView gridPhoto;
    @BindView(R.id.layoutAdMob)
    LinearLayout mLayoutAds;

    /**
     * Null until the first load finishes on the UI thread; the adapter and the detail screen get
     * this same list.
     */
    private List<File> mPhotoFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        // Must follow setContentView, because binding looks the views up in the content already
        // set.
        ButterKnife.bind(this);

        textTitle.setText(R.string.text_title_gallery);
        gridPhoto.setOnItemClickListener(this);
        gridPhoto.setNumColumns(4);
        btnHome.setVisibility(View.GONE);

        // Back uses this custom touch listener, while image_back is wired separately through
        // @OnClick.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                onBackPressed();
            }
        });

        // The folder the editor saves to, with the editor's fallback.
        MyFile.init(this);
        // Without permission nothing loads here; the load happens in onRequestPermissionsResult
        // once access is granted.
        if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            reloadPhoto();
        } else {
            requestPermission();
        }

        AdManager.getInstance().
                createAdvancedAndAddView(this, mLayoutAds,
                        CustomLayoutAdvanced.getAdMobView100dp(this),
                        CustomLayoutAdvanced.getFacebookView100dp(this),
                        AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // Once an ad has loaded, the container's height is set to the 100dp ad
                        // height converted to pixels.
                        int pxHeight = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), PhotoGalleryActivity.this);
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

    private void requestPermission() {
        AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_SHOW_PHOTO) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                reloadPhoto();
            } else {
                // A false rationale after a denial means the user chose not to be asked again, so
                // only the remember dialog is shown; otherwise the deny dialog's button asks
                // again.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    L.e(TAG, "Click button REMEMBER DENIED");
                    showRememberDialog();
                } else {
                    showDenyDialog();
                    L.e(TAG, "DENIED");
                }
            }
        }
    }

    private void showDenyDialog() {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each new denial comes back through onRequestPermissionsResult, so the user can
                // be asked again repeatedly.
                requestPermission();
            }
        });
    }

    private void showRememberDialog() {
        AppUtils.showRememberDialog(this);
    }

    private void reloadPhoto() {
        try {
            // The try only covers starting the worker; anything thrown inside the worker's run is
            // outside it.
            showListPhoto();
        } catch (Exception e) {
            e.printStackTrace();
            T.show("" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.d(TAG, "FILE CHANGED: " + FILE_CHANGED);
        if (FILE_CHANGED) {
            reloadPhoto();
            // Cleared after the reload has started, so later resumes do not rescan until the flag
            // is set again.
            FILE_CHANGED = false;
        }
    }

    private void showListPhoto() {
        // The listing runs off the UI thread, and the adapter is set through runOnUiThread because
        // views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File[] files = getListImageFromSDCard();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing, unreadable or empty folder yields a toast and closes the
                        // screen, so an empty grid is never shown.
                        if (files != null && files.length > 0) {
                            // Copied into an ArrayList, which can later be passed to the detail
                            // screen as a Serializable.
                            mPhotoFiles = new ArrayList<>(Arrays.asList(files));
                            GalleryAdapter adapter = new GalleryAdapter(PhotoGalleryActivity.this, mPhotoFiles);
                            gridPhoto.setAdapter(adapter);
                            L.d(TAG, "showListPhoto: DONE " + mPhotoFiles.size());
                        } else {
                            T.show(R.string.message_no_photo);
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    private File[] getListImageFromSDCard() {
        File dir = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        // A missing folder returns null, which showListPhoto treats the same as an empty one.
        if (dir.exists()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // The name is matched with endsWith, which is case-sensitive: if the list
                    // holds only ".jpg", then "a.JPG" is rejected.
                    for (String extension : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                        if (name.endsWith(extension)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // listFiles gives null when the folder cannot be listed, e.g. when it is a file.
            if (files == null) {
                return null;
            }

            // listFiles gives no order: sorted by name, the reversal puts the newest name first.
            Arrays.sort(files);
            // Inverse list photo
            List list = Arrays.asList(files);
            // The list is a view over the array, so reversing it reorders files in place; names a,
            // b, c are returned as c, b, a.
            Collections.reverse(list);
            return files;
        }
        return null;
    }

    @OnClick(R.id.image_back)
    public void onClick(View view) {
        onBackPressed();
    }

    /**
     * The detail screen receives both the chosen path and the whole list, so it can move between
     * photos.
     */
    private void gotoPhotoDetail(String selectedFile) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_SELECTED", selectedFile);
        // The cast holds because mPhotoFiles is always an ArrayList of File, and both types are
        // Serializable.
        bundle.putSerializable("LIST_PHOTO", (Serializable) mPhotoFiles);
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The File is read from the adapter, so the position maps to the item actually shown.
        gotoPhotoDetail(((File) parent.getAdapter().getItem(position)).getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key the ad was created with, so only this instance's ad is released.
        AdManager.getInstance().destroy(keyManagerAd);
    }
}
