package com.hihonor.quickengine;

/**
 * The sub tab widget's hub of the phone layout.
 */
public final class SubTabWidgetHubImpl implements SubTabWidgetHub {
}
