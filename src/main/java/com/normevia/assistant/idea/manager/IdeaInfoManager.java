/*
 * Stores, lists and deletes IdeaInfo records in the ObjectBox box that PersistentStore supplies,
 * opening the box afresh on each call. Reads come back sorted by creation date, and deletes match
 * on the identification property. One shared manager is built lazily by InstanceFactory and
 * reached through getInstance.
 */
package com.normevia.assistant.idea.manager;

import app.db.PersistentStore;

import com.normevia.withu.idea.bean.IdeaInfo;
import com.normevia.withu.idea.bean.IdeaInfoMeta;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 灵感助手 数据管理
 */
public final class IdeaInfoManager {

  @NotNull
  public List<IdeaInfo> getIdeaInfos() {
    // The ordered query result is copied into a new ArrayList, ascending by createDate; an empty
    // box gives an empty list.
    List<IdeaInfo> list = new ArrayList<>(box().query().order(IdeaInfoMeta.createDateProperty).build().find());
    return list;
  }

  public void saveIdeaInfo(@NotNull IdeaInfo ideaInfo) {
    box().put(ideaInfo);
  }

  public void deleteIdeaInfo(long id) {
    // Removes every record whose identification equals id; when nothing matches, nothing is
    // removed.
    box().query().equal(IdeaInfoMeta.identificationProperty, id).build().remove();
  }

  private static Box<IdeaInfo> box() {
    return PersistentStore.getBoxStore().boxFor(IdeaInfo.class);
  }


  /**
   * LazyKt.lazy runs the factory once, on first getValue, and returns that same manager on later
   * calls.
   */
  private static final Lazy instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);

  public static final class Companion {
    @NotNull
    public final IdeaInfoManager getInstance() {
      return (IdeaInfoManager) IdeaInfoManager.instanceLazy.getValue();
    }

    private Companion() {
    }
  }

  public static final Companion Companion = new Companion();

  @NotNull
  public static IdeaInfoManager getInstance() {
    return Companion.getInstance();
  }


}
