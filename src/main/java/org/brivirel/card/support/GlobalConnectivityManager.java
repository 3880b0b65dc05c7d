package org.brivirel.card.support;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * A remote manager whose service must stay reachable for the whole process, so a bind that gets
 * no connection is retried on a timer (see AbsRemoteManager.needsBindTimeout).
 */
public abstract class GlobalConnectivityManager extends AbsRemoteManager {
}
