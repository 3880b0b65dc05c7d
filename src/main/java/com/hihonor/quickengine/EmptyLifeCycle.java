/*
 * Gives empty, final bodies for four LifeCycle callbacks, so subclasses cannot override these four
 * and handle only the remaining callbacks.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.mobileqq.triton.lifecycle.LifeCycle;

import org.jetbrains.annotations.NotNull;

public abstract class EmptyLifeCycle implements LifeCycle
{
  @Override
  public final void onGameLaunched(@NotNull TritonEngine engine)
  {
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onStop() {
  }

  @Override
  public final void onFirstFrame() {
  }
}
