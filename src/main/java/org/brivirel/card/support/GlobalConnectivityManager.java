package org.brivirel.card.support;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * A remote manager whose service stays reachable for the whole process, so binding it is not
 * retried on a timer (see AbsRemoteManager.needsBindTimeout).
 */
public abstract class GlobalConnectivityManager extends AbsRemoteManager {
}
