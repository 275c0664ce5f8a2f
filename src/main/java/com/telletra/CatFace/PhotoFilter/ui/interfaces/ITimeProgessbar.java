/*
 * Single callback signalling that a timed progress period has ended.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface ITimeProgessbar {
    void endTimeAttach();
}
