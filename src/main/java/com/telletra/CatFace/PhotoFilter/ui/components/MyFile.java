/*
 * Prepares the folders where photos are saved and writes bitmaps as PNG through ExtraUtils. init
 * should run before any save, because it may rewrite the shared AppConst paths. When the main
 * folder cannot be created, both the save path and the share path are redirected to the app's
 * external-storage path.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.app.Activity;
import android.graphics.Bitmap;

import com.telletra.CatFace.PhotoFilter.AppConst;

import java.io.File;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.FileUtils;

public class MyFile {
    public static void init(Activity activity) {
        ExtraUtils.createFolder(AppConst.PATH_FILE_SAVE_PHOTO);
        // The share folder is created only when the main folder exists after the create attempt.
        if (new File(AppConst.PATH_FILE_SAVE_PHOTO).exists()) {
            ExtraUtils.createFolder(AppConst.PATH_FILE_SAVE_SHARE_PHOTO);
        } else {
            AppConst.PATH_FILE_SAVE_PHOTO = FileUtils.getAbsolutePathOnExternalStorage(activity, "");
            // The share path becomes the same folder as the save path in this fallback.
            AppConst.PATH_FILE_SAVE_SHARE_PHOTO = AppConst.PATH_FILE_SAVE_PHOTO;
        }
    }
    
    public static void saveFile(Bitmap bitmap, String path) {
        ExtraUtils.saveBitmapToPNG(bitmap, path);
    }
}
