package com.hihonor.quickengine

import okhttp3.EventListener

/**
 * The connection watcher that a host may register with ProviderManager as "NetConnectWatcher";
 * OkHttpBuilderFactory makes it the event listener of each client it builds.
 */
abstract class NetworkWatcher : EventListener()
