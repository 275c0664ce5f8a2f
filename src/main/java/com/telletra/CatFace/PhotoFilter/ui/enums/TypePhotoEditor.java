/*
 * Picks one of three editor modes: single photo, collage or frame.
 */
package com.telletra.CatFace.PhotoFilter.ui.enums;

public enum TypePhotoEditor {
    PHOTO_EDITOR, PHOTO_COLLAGE, PHOTO_FRAME
}
