/*
 * Computes the delegate's value on the first get and returns that same value afterwards.
 * Double-checked locking on the volatile field keeps racing threads from storing two results. A
 * null result leaves the value unset, so the delegate runs again on the next call.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.manager.e$a;
import com.google.common.base.Supplier;

public final class MemoizingSupplier implements Supplier<Object> {
  public final Supplier delegate;

  public volatile Object value;

  public MemoizingSupplier(e$a delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    if (value == null) {
      synchronized (this) {
        if (value == null) {
          Object t = delegate.get();
          Preconditions2.checkNotNull(t);
          value = t;
        }
      }
    }
    return value;
  }
}
