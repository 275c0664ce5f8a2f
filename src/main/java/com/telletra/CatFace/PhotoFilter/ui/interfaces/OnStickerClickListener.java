/*
 * Listener receiving a clicked sticker as an untyped object plus its position.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnStickerClickListener {
    void onStickerClick(Object obj, int pos);
}
