/*
 * A PathSource that can also hand out an Android graphics Path.
 */
package com.hihonor.quickengine;

import android.graphics.Path;

public interface PathProvider extends PathSource {
  Path getPath();
}
