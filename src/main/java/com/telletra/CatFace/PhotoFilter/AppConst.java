package com.telletra.CatFace.PhotoFilter;

import android.os.Environment;

public class AppConst {
    /**
     * The developer name that the store's publisher search takes.
     */
    public static final String NAME_STORE = "Telletra";
    public static final String NAME_STORE_VIDEO_MAKER_MENU = "com.telletra.VideoMaker";

    public static final String ROOT_SAVE_FRAMES = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CatFacePhotoFilter/.frames/";
    /**
     * Folder of the frame's category, then the frame's position.
     */
    public static final String SAVE_PHOTO_FRAMES_PATH = ROOT_SAVE_FRAMES + "%s_frame%d.png";

    public static final String[] IMAGE_ACCEPT_EXTENSIONS = {".png", ".jpg", ".jpeg"};

    /**
     * Not final: MyFile.init falls back to the app's own folder when these cannot be created.
     */
    public static String PATH_FILE_SAVE_PHOTO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CatFacePhotoFilter/";
    public static String PATH_FILE_SAVE_SHARE_PHOTO = PATH_FILE_SAVE_PHOTO + ".share/";

    // Main menu: the slide menu's app promos (Favorites), opened on the store by package name.
    public static final String NAME_STORE_ANIME = "com.telletra.AnimeFace";
    public static final String NAME_STORE_TATTOO = "com.telletra.TattooPhoto";
    public static final String NAME_STORE_GHOSTY = "com.telletra.GhostyPhoto";
    public static final String NAME_STORE_CROWN = "com.telletra.CrownPhoto";
    public static final String NAME_STORE_SIX_PACK = "com.telletra.SixPackPhoto";

    // Saved-photo screen: the apps its suggestions open in the store
    public static final String NAME_STORE_LIVE_WALLPAPER_SAVE = "com.telletra.LiveWallpaper";
    public static final String NAME_STORE_TATTOO_DESIGN_SAVE = "com.telletra.TattooDesign";
}
