/*
 * Lazily builds one process-wide executor with a single worker, using double-checked locking; the
 * volatile field makes the fully built pool visible to other threads. Tasks queue without limit
 * and run one at a time. The lone thread exits after 30 seconds idle, so no thread stays alive
 * while unused.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager
{
	public static volatile ThreadPoolExecutor executor;
	public static final class NamedThreadFactory implements ThreadFactory {

		@Override
		public final Thread newThread(@NonNull Runnable runnable) {
			Thread thread = new Thread(runnable);
			// Names come out like "[sp]-42", using the thread's id.
			String name = "[sp]" + '-' + thread.getId();
			Logger2.e("ThreadFactory", "newThread:" + name);
			thread.setName(name);
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}
			return thread;
		}
	}

	public static ThreadPoolExecutor getExecutor() {
	    if (executor == null) {
	        synchronized (ThreadPoolManager.class) {
	            if (executor == null) {
	                executor =
	                        new ThreadPoolExecutor(
	                                0, 1, 30000L, TimeUnit.MILLISECONDS,
	                                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
	                executor.allowCoreThreadTimeOut(true);
	            }
	        }
	    }
	    return executor;
	}
}
