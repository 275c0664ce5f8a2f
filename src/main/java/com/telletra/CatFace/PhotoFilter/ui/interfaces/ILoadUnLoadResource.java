/*
 * Pair of callbacks for loading resources and later releasing them.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface ILoadUnLoadResource {
    void loadResource();
    void unLoadResource();
}
