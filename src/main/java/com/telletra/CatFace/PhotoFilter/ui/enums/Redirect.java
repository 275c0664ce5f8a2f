/*
 * Tags a redirect target, with NONE as the value for no redirect.
 */
package com.telletra.CatFace.PhotoFilter.ui.enums;

public enum Redirect {
    NONE, FRAME_CATEGORY_CLICK, PHOTO_FRAME_ITEM_CLICK
}
