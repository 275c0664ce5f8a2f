/*
 * Names configuration keys and gives each a default value. Every key except REQUEST_MORE_APP
 * starts with FBASE_ROOT, so these keys are specific to this app and REQUEST_MORE_APP is not.
 */
package com.telletra.CatFace.PhotoFilter;

import java.util.HashMap;

public class FirebaseConstants {
    public static final String FBASE_ROOT = "CATFACEPHOTOFILTEREFFECT_";
    public static final String REQUEST_MORE_APP = "ALL_REQUEST_MORE_APP";
    /**
     * Example: this resolves to CATFACEPHOTOFILTEREFFECT_REQUEST_LIST_PHOTO_FRAME.
     */
    public static final String FBASE_PHOTO_FRAME = FBASE_ROOT+"REQUEST_LIST_PHOTO_FRAME";
    public static final String FBASE_LIST_BACKGROUND = FBASE_ROOT+"REQUEST_LIST_BACKGROUND";
    public static final String FBASE_CHECK_UPDATE = FBASE_ROOT+"REQUEST_CHECK_UPDATE_APP";
    public static final String FBASE_LIST_STICKER = FBASE_ROOT+"REQUEST_LIST_STICKER";
    public static final String FBASE_NAVIGATE_AD= FBASE_ROOT+"REQUEST_NAVIGATE_AD";

    /**
     * Builds a new map on every call, mapping all six keys to the Integer 1, so a caller may
     * change its copy without affecting later calls.
     */
    public static HashMap<String, Object> getDefaultValues() {
        HashMap<String, Object> mDefaultKeys = new HashMap<>();
        mDefaultKeys.put(REQUEST_MORE_APP, 1);
        mDefaultKeys.put(FBASE_PHOTO_FRAME, 1);
        mDefaultKeys.put(FBASE_LIST_BACKGROUND, 1);
        mDefaultKeys.put(FBASE_CHECK_UPDATE, 1);
        mDefaultKeys.put(FBASE_LIST_STICKER, 1);
        mDefaultKeys.put(FBASE_NAVIGATE_AD, 1);
        return mDefaultKeys;
    }
}
