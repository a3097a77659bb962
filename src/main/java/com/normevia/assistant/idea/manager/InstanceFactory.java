/*
 * Zero-argument function that builds a new IdeaInfoManager each time it is invoked;
 * IdeaInfoManager's lazy holder calls it once for its shared instance.
 */
package com.normevia.assistant.idea.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class InstanceFactory extends Lambda<IdeaInfoManager> implements Function0<IdeaInfoManager> {
  public static final InstanceFactory INSTANCE = new InstanceFactory();

  InstanceFactory() {
    super(0);
  }

  @Override
  @NotNull
  public final IdeaInfoManager invoke() {
    return new IdeaInfoManager();
  }
}
