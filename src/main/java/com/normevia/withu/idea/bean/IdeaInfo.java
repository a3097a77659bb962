/*
 * An ObjectBox entity for one idea, whose lines are a to-many relation to SectionInfo. setContent
 * and addContent both end in touchContent. touchContent rebuilds contentStr (the sections as JSON)
 * and displayContentStr (the line texts joined by newlines), and those are the stored text
 * columns. Equality and hashing use identification only, not the database id. IdeaInfoCursor sets
 * __boxStore when the entity is put.
 */
package com.normevia.withu.idea.bean;

import com.evtaza.utils.JsonUtils;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class IdeaInfo implements Cloneable {

    /** 唯一id */
    @Id
    private long id;

    /** 唯一识别 */
    private long identification;

    /** 创建日期 */
    private long createDate;

    /** 最后修改日期 */
    private long lastDate;

    @Nullable
    private String title;

    /**
     * Starts as a ToMany bound to contentRelation. setContent may replace it with any list, or
     * with null.
     */
    @Nullable
    private List<SectionInfo> content = new ToMany<>(this, IdeaInfoMeta.contentRelation);

    /**
     * Starts empty rather than null, and is rewritten on every content change.
     */
    @NotNull
    private String contentStr = "";

    @Nullable
    private String groupName;

    @Nullable
    private String menuStatus;

    @Nullable
    private String operateStatus;

    @Nullable
    private String playStatus;

    @Nullable
    private String imageFilesStr;

    @Nullable
    private String pcmFilesStr;

    /** 合并后的文件 */
    @Nullable
    private String mergedFilename;

    private int ideaType;

    /**
     * Stays null until the first touchContent call.
     */
    @Nullable
    private String displayContentStr;

    private int position;

    private int status;

    @NotNull
    public final String getContentStr() {
        return contentStr;
    }

    @Nullable
    public final List<SectionInfo> getContent() {
        return content;
    }

    public final void setIdeaType(int ideaType) {
        this.ideaType = ideaType;
    }

    /**
     * A null section is ignored, and no rebuild happens. index follows List.add rules: on an empty
     * list, add(0, s) works but add(1, s) throws IndexOutOfBoundsException before the text is
     * rebuilt.
     */
    public final void addContent(int index, @Nullable SectionInfo sectionInfo) {
        if (sectionInfo == null) {
            return;
        }

        if (content == null) {
            // setContent also runs touchContent, so a fresh list leads to two rebuilds in one
            // call.
            setContent(new ArrayList<>());
        }
        if (content != null) {
            content.add(index, sectionInfo);
        }
        touchContent();
    }

    public final int getIdeaType() {
        return this.ideaType;
    }

    public final void setMenuStatus(@Nullable String menuStatus) {
        this.menuStatus = menuStatus;
    }

    /**
     * Passing null is allowed. The rebuild then gives the JSON form of null and an empty display
     * string.
     */
    public final void setContent(@Nullable List<SectionInfo> content) {
        this.content = content;
        touchContent();
    }

    public final long getId() {
        return this.id;
    }

    public final long getIdentification() {
        return this.identification;
    }

    public final long getCreateDate() {
        return this.createDate;
    }

    public final long getLastDate() {
        return this.lastDate;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getGroupName() {
        return this.groupName;
    }

    @Nullable
    public final String getImageFilesStr() {
        return this.imageFilesStr;
    }

    @Nullable
    public final String getPcmFilesStr() {
        return this.pcmFilesStr;
    }

    @Nullable
    public final String getMergedFilename() {
        return this.mergedFilename;
    }

    @Nullable
    public final String getDisplayContentStr() {
        return this.displayContentStr;
    }

    public final int getStatus() {
        return this.status;
    }

    @Nullable
    public final String getPlayStatus() {
        return this.playStatus;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIdentification(long identification) {
        this.identification = identification;
    }

    public final void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public final void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public final void setOperateStatus(@Nullable String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public final void setPlayStatus(@Nullable String playStatus) {
        this.playStatus = playStatus;
    }


    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null) return false;
        // Two records with different database ids but the same identification compare equal.
        if (other instanceof IdeaInfo) {
            return this.identification == ((IdeaInfo) other).identification;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit value into 32 bits, the same way as Long.hashCode. For example,
        // identification 1L<<32 gives hash 1.
        return (int) (this.identification ^ (this.identification >>> 32));
    }

    /**
     * Brings the stored JSON copy and the shown text (the lines, one per row) up to the sections.
     */
    private final void touchContent() {
        // The JSON keeps the sections in list order.
        contentStr = JsonUtils.toJson(content);
        StringBuilder text = new StringBuilder();
        if (content != null) {
            for (SectionInfo section : content) {
                if (section.getLineText() != null) {
                    // Sections whose text is null are skipped, and a newline is added only after
                    // text already present. Texts "a", null, "b" give "a\nb". Texts "", "b" give
                    // "b", because the empty first line leaves the length at 0.
                    text.append(text.length() > 0 ? "\n" : "").append(section.getLineText());
                }
            }
        }
        displayContentStr = text.toString();
    }

    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy and the original share the same content
        // list.
        return super.clone();
    }

    /**
     * Excluded from Java serialization by transient. Filled in by IdeaInfoCursor.put.
     */
    transient BoxStore __boxStore;
}
