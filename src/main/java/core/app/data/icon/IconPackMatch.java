package core.app.data.icon;

import com.normevia.withu.launcher.bean.IconInfo;

import java.util.List;

/**
 * One icon pack's matches for an app in the net icon-pack list: the pack's name, the icons found
 * so far, and whether the search in that pack has ended.
 */
public final class IconPackMatch {

    private final String name;
    private final List<IconInfo> icons;
    private final boolean finished;

    public IconPackMatch(String name, List<IconInfo> icons, boolean finished) {
        this.name = name;
        this.icons = icons;
        this.finished = finished;
    }

    public String getName() {
        return name;
    }

    public List<IconInfo> getIcons() {
        return icons;
    }

    public boolean isFinished() {
        return finished;
    }
}
