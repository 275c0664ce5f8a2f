/*
 * Callbacks to show and then close a loading indicator.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface ILoading {
    void showLoadingCompleted();
    void closeLoadingCompleted();
}
