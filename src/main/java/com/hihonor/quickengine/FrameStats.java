/*
 * Plain mutable holder of frame counters, three timestamps and a three-slot sample array, with no
 * behavior.
 */
package com.hihonor.quickengine;

public final class FrameStats {
   public int dropped;
    public int janky;
    public int stalled;
   // 长度为 3 的 long 数组
  public long[] samples = new long[3];
    public long startTime;
  public long endTime;
    public long lastTimestamp;
  public FrameStats() {
   }
}
