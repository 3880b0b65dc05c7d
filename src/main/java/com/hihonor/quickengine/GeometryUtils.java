/*
 * Static helpers for Lottie key-path matching and plain arithmetic: point addition, clamping and
 * floor modulus.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

public final class GeometryUtils
{
  public static final PointF TEMP_POINT = new PointF();

  public static PointF add(PointF first, PointF second)
  {
    return new PointF(first.x + second.x, first.y + second.y);
  }
  
  /**
   * Adds current, extended by the element's name and resolved to the element, but only if pattern
   * matches that name at depth.
   */
  public static void appendPathIfMatch(KeyPath pattern, int depth, ArrayList<KeyPath> results, KeyPath current, KeyPathElementContent element)
  {
    if (pattern.matches(element.getName(), depth))
    {
      String name = element.getName();
      KeyPath extended = current.addKey(name);
      KeyPath resolved = extended.resolve(element);
      results.add(resolved);
    }
  }
  
  public static float clamp(float value, float min, float max)
  {
    return Math.max(min, Math.min(max, value));
  }
  
  // Floor modulus of the truncated operands; the result takes the sign of the divisor.
  public static int floorMod(float dividend, float divisor)
  {
    int j = (int)dividend;
    int k = (int)divisor;
    int m = j / k;
    int i = m;
    // Example: -7 and 3 give m = -2; the signs differ and the remainder is nonzero, so i = -3 and
    // the result is 2. A divisor under 1 in magnitude truncates to 0 and throws
    // ArithmeticException.
    if (((j ^ k) < 0) && (j % k != 0)) {
      i = m - 1;
    }
    return j - k * i;
  }

}
