package com.telletra.CatFace.PhotoFilter.ui.enums;

// define where we use tool
public enum TypeTool {
    /**
     * Two constants, with FOR_PHOTO_EDITOR at ordinal 0 and FOR_PHOTO_COLLAGE at 1.
     */
    FOR_PHOTO_EDITOR, FOR_PHOTO_COLLAGE
}
