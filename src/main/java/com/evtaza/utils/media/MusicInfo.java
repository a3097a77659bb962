package com.evtaza.utils.media;

/**
 * One entry of a play list: where the audio is and what to call it.
 */
public class MusicInfo {

    private String url;
    private String title;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
