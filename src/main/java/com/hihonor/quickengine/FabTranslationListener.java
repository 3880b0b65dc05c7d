/*
 * When invoked with a floating action button, moves the button horizontally to the value the
 * bottom app bar's t returns for the stored index, then calls the button's l with a no-op callback
 * and true.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a {
  public final BottomAppBar bottomAppBar;
  public final int translationIndex;

  public FabTranslationListener(BottomAppBar bottomAppBar, int l) {
    this.bottomAppBar = bottomAppBar;
    this.translationIndex = l;
  }

  @Override
  public void a(@NonNull FloatingActionButton floatingActionButton) {
    floatingActionButton.setTranslationX(this.bottomAppBar.t(this.translationIndex));
    floatingActionButton.l(new FloatingActionButton.a() {
      @Override
      public void b() {
        // Nothing to do.
      }
    }, true);
  }
}
