/*
 * Applies a canvas-style composite operation name to a DrawContext2 by translating it into an
 * Android PorterDuff transfer mode on the context's paint.
 */
package com.hihonor.quickengine;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

public final class CompositeOperation extends PathCommand {

  public final String compositeOperation;

  public CompositeOperation(String sourceComposite, String destinationComposite, String compositeOperation) {
    super(sourceComposite, destinationComposite);

    this.compositeOperation = compositeOperation;
  }

  @Override
  public void applyComposite(@NonNull DrawContext2 context) {
    PorterDuff.Mode value = null;
    // Maps canvas names to PorterDuff modes, for example lighter to ADD and copy to SRC; a null
    // name throws NullPointerException at this switch.
    switch (compositeOperation) {
      case "source-atop": {
        value = PorterDuff.Mode.SRC_ATOP;
        break;
      }

      case "source-in": {
        value = PorterDuff.Mode.SRC_IN;
        break;
      }

      case "source-out": {
        value = PorterDuff.Mode.SRC_OUT;
        break;
      }

      case "destination-atop": {
        value = PorterDuff.Mode.DST_ATOP;
        break;
      }

      case "destination-in": {
        value = PorterDuff.Mode.DST_IN;
        break;
      }

      case "destination-out": {
        value = PorterDuff.Mode.DST_OUT;
        break;
      }

      case "destination-over": {
        value = PorterDuff.Mode.DST_OVER;
        break;
      }

      case "lighter": {
        value = PorterDuff.Mode.ADD;
        break;
      }

      case "copy": {
        value = PorterDuff.Mode.SRC;
        break;
      }

      case "xor": {
        value = PorterDuff.Mode.XOR;
        break;
      }

      case "source-over": {
        value = PorterDuff.Mode.SRC_OVER;
        break;
      }
    }

    // An unrecognized name leaves both the paint's transfer mode and the active target as they
    // were.
    if (value != null) {
      // The switch to layerTarget happens together with every recognized name, so drawing goes
      // through the layer even for source-over.
      context.activeTarget = context.layerTarget;
      context.paint.setXfermode(new PorterDuffXfermode(value));
    }
  }
}
