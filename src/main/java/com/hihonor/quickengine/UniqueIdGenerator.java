/*
 * Makes names by appending a shared atomic counter to a builder seeded with appName; the counter
 * starts at 1, so concurrent callers get distinct numbers.
 */
package com.hihonor.quickengine;

import java.util.concurrent.atomic.AtomicInteger;

public final class UniqueIdGenerator {
  public static final AtomicInteger counter = new AtomicInteger(0);

  public UniqueIdGenerator() {
  }

  public static String createUniqueName(String appName) {
    StringBuilder generateId = Utils.newBuilder(appName);
    int count = counter.incrementAndGet();
    generateId.append(count);
    return generateId.toString();
  }
}
