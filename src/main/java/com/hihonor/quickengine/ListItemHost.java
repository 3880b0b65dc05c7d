package com.hihonor.quickengine;

/**
 * A list item layout whose child constraints a ListItemLayoutHelper updates.
 */
public interface ListItemHost {
}
