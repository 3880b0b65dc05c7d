package com.hihonor.quickengine;

import java.util.function.Consumer;

/**
 * Writes each log line that another process sent to the main process (see "record_log"), one
 * INFO line each under the tag "BaseTrack".
 */
public final class LogLineConsumer implements Consumer<String> {
    @Override
    public void accept(String line) {
        Logger3.info("BaseTrack", line);
    }
}
