// Stand-in for the PhotoFrames model of the networklibs library (one frame category of the catalogue).
package com.bazooka.networklibs.core.model;

import java.io.Serializable;

/**
 * JSON shape: {"name": "Cats", "folder": "cats", "totalImage": 12, "cover": "cats_cover.png",
 * "icon": "cats_icon.png"}. folder names the server folder of the frames (folder/frameN.png,
 * folder/Thumb/frameN.png, N from 1 to totalImage); cover and icon are file names under
 * Category_Icon/. photoFramePosition is set by the app to the frame chosen in the category.
 */
public class PhotoFrames implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String folder;
    private int totalImage;
    private String cover;
    private String icon;
    private int photoFramePosition;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public int getPhotoFramePosition() {
        return photoFramePosition;
    }

    public void setPhotoFramePosition(int photoFramePosition) {
        this.photoFramePosition = photoFramePosition;
    }
}
