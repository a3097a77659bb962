/*
 * Slide item that also carries an image path. It can be built from an existing SlideItem, keeping
 * its type, enabled flag, lite launch info and description. Equality is inherited, so the image
 * path plays no part in it.
 */
package com.normevia.launcher.model;

import com.normevia.withu.launcher.bean.LaunchableInfoLite;

public class FixedSlideUpItem extends SlideItem {

    private String imagePath;

    public FixedSlideUpItem(String imgPath, SlideItem item) {
        // Copies everything from the source item except the image path, which comes from imgPath.
        super(item.getType(), item.isEnabled(), item.getLaunchableInfoLite());
        imagePath = imgPath;
        setDesc(item.getDesc());
    }

    public FixedSlideUpItem(String type, boolean enable, String imagePath, LaunchableInfoLite info) {
        super(type, enable, info);
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
