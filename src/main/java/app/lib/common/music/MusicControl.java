package app.lib.common.music;

import java.util.ArrayList;

/**
 * A music-control request: the operation (play, pause, next ...) and the tracks it applies to.
 */
public class MusicControl {
    private String operation;
    private ArrayList musicInfos;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setMusicInfos(ArrayList musicInfos) {
        this.musicInfos = musicInfos;
    }
}
