// Stand-in for the Data model of the networklibs library (the "data" part of a content server answer).
package com.bazooka.networklibs.core.model;

import java.util.ArrayList;

/**
 * JSON shape: {"advertisement": {...}, "listPhotoFrames": [{...}, ...]}; each answer fills the
 * part it is about.
 */
public class Data {
    private Advertisement advertisement;
    private ArrayList<PhotoFrames> listPhotoFrames;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public ArrayList<PhotoFrames> getListPhotoFrames() {
        return listPhotoFrames;
    }
}
