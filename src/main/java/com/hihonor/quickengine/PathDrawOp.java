/*
 * Draws the current path state with its paint onto the draw context's canvas.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public final class PathDrawOp extends PathCommand {
   public PathDrawOp(String outputPath, String nameHash) {
      super(outputPath, nameHash);
   }

   @Override
   public final void draw(@NonNull DrawContext2 context) {
      Canvas canvas = context.canvas;
      // With no canvas the command does nothing.
      if (canvas != null) {
         PathState state = context.state;
         canvas.drawPath(state.path, state.paint);
      }
   }
}
