/*
 * Empty abstract base class that the future helper class extends.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.GwtCompatible;

@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public abstract class c {

}
