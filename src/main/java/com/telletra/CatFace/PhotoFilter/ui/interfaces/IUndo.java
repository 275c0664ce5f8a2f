/*
 * Callbacks reporting whether an undo history gained an item or holds none.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface IUndo {
    void addItem();
    void noItem();
}
