package com.hihonor.quickengine;

/**
 * Generic motion event handling of a sub tab widget.
 */
public interface SubTabWidgetHub {
}
