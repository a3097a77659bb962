/*
 * Keeps a drawable list that setIcons replaces wholesale and getIcons returns as the same object,
 * with no copying either way.
 */
package com.normevia.withu.launcher.bean;

import android.graphics.drawable.Drawable;

import com.normevia.withu.docker.Dockable;

import java.util.ArrayList;

public class IconHolder {
    private ArrayList<Drawable> icons;

    public ArrayList<Drawable> getIcons() {
        return icons;
    }

    public void dock(Dockable dockable) {
    }

    public void setIcons(ArrayList<Drawable> icons) {
        this.icons = icons;
    }
}
