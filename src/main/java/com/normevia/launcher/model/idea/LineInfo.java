package com.normevia.launcher.model.idea;

/**
 * Holds a text line with a numeric id. Equality and hashing use only the id, so two lines with
 * different text but the same id count as the same entry in sets or maps.
 */
public class LineInfo {
    long lineId;
    String lineText;

    public LineInfo(long lineId, String lineText) {
        this.lineId = lineId;
        this.lineText = lineText;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public String getLineText() {
        return lineText;
    }

    public void setLineText(String lineText) {
        this.lineText = lineText;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LineInfo)) {
            return false;
        }
        LineInfo info = (LineInfo) obj;
        return lineId == info.lineId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32. For example, lineId 2^32 gives 2^32 ^ 1, which
        // narrows to 1.
        return (int) (lineId ^ (lineId >>> 32));
    }
}
