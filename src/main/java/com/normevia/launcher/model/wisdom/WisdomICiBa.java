/*
 * Plain holder for one quote record made of eleven strings, with a getter and setter per field and
 * no checks, parsing or persistence of its own. The fields have package access, so other classes
 * in this package can read or write them without the accessors. Accessor names keep the field
 * names as they stand, underscore included.
 */
package com.normevia.launcher.model.wisdom;

public class WisdomICiBa {
    /**
     * Every field starts as null and stays null until it is set, so readers must handle null for
     * any value that was never filled in.
     */
    String caption;
    String content;
    String dateline;
    String fenxiang_img;
    String love;
    String note;
    String picture;
    String picture2;
    String sid;
    String translation;
    String tts;

    public String getCaption() {
        return caption;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFenxiang_img() {
        return fenxiang_img;
    }

    public String getLove() {
        return love;
    }

    public String getNote() {
        return note;
    }

    public String getPicture() {
        return picture;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getSid() {
        return sid;
    }

    public String getTranslation() {
        return translation;
    }

    public String getTts() {
        return tts;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFenxiang_img(String fenxiang_img) {
        this.fenxiang_img = fenxiang_img;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }
}
