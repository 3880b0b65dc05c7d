/*
 * Holds the state of one video instance registered under the name "hap.io.Video". Flags, size,
 * timing, source and bridge requests are public fields that other code sets. notifyProgress
 * forwards progress to an optional listener.
 */
package com.hihonor.quickengine;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

import org.brivirel.honorcard.bridge.InstanceRegistry;

public final class VideoControl implements InstanceRegistry.InstanceHandle {
	public volatile boolean prepared = false;
	public volatile boolean playing = false;
	public volatile boolean ended = false;
	public final JsObjectAccessor params;
	public final AtomicBoolean released = new AtomicBoolean(false);

	public int width;
	public int height;
	public int duration;
	public int volume;
	public int position;
	public int rotation;
	public BridgeRequest startTask;
	public BridgeRequest stopTask;
	public String sourcePath;
	public Uri sourceUri;
	public ProgressListener progressListener;

	public VideoControl(JsObjectAccessor params) {
		this.params = params;
	}

	@Override
	public final String getName() {
		return "hap.io.Video";
	}

	public final void notifyProgress(int progress) {
		// Nothing is reported without a listener. Once ended is set, each call reports the given
		// progress and then 100.
		if (this.progressListener != null) {
			this.progressListener.onProgress(progress);
			if (this.ended) {
				this.progressListener.onProgress(100);
			}
		}
	}

	@Override
	public final void release() {
	}
}
