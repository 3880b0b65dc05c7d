package com.hihonor.quickengine;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the URLs whose connections are opened ahead of the first request, and the thread that
 * opens them. HttpServiceClient creates the shared instance on first use.
 */
public final class PreConnectManager {
    public static volatile PreConnectManager instance;

    public final HashSet<String> preConnectUrls = new HashSet<>();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
