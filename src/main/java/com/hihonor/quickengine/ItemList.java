/*
 * Holds a single public raw-typed ArrayList and nothing else.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

public final class ItemList
{
    public final ArrayList items = new ArrayList<>();
}
