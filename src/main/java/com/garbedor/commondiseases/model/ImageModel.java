/*
 * Holds an image entry either by name and id or as an in-memory Bitmap, along with a type string
 * and a flag that starts false.
 */
package com.garbedor.commondiseases.model;

import android.graphics.Bitmap;

public class ImageModel {
    public String imageid;
    public String image;
    public String type;
    /**
     * Keeps a reference to the Bitmap itself, so the pixels stay in memory for as long as the
     * instance is reachable.
     */
    public Bitmap file;
    public boolean isFreshImage = false;

    public String getImage() {
        return image;
    }

    public String getImageid() {
        return imageid;
    }

    public Bitmap getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    /**
     * The accessor shares the field's name, and setFreshImage writes the same public field.
     */
    public boolean isFreshImage() {
        return isFreshImage;
    }

    public void setFreshImage(boolean freshImage) {
        isFreshImage = freshImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setFile(Bitmap file) {
        this.file = file;
    }
}
