/*
 * Pairs a fixed name with a mutable count that starts at zero.
 */
package com.hihonor.quickengine;

public final class NamedCounter
{
  public int count;
  public final String name;

  public NamedCounter(String name)
  {
    this.name = name;
  }
}
