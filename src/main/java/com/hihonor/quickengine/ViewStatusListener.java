/*
 * Listener base with empty defaults; subclasses override only the status or ready callbacks they
 * need.
 */
package com.hihonor.quickengine;

public abstract class ViewStatusListener {
    public void onStatus(int statusCode, String statusMessage) {}

    public void onReady() {}
}
