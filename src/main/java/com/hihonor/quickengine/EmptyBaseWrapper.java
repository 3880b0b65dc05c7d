package com.hihonor.quickengine;

import okhttp3.EventListener;

/**
 * Declares no members; all of its behaviour comes from EventListener.
 */
public class EmptyBaseWrapper extends EventListener {
}
