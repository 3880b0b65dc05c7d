package org.brivirel.cache;

/**
 * Forwards read progress of a key to its owner.
 */
public final class ProgressForwarder implements ProgressInputStream.ProgressListener {
    /**
     * The stream calls notifyProgress on this owner with the running byte count and this key.
     */
    public final ProgressNotifier owner;
    public final String key;

    /**
     * Constructor.
     *
     * @param owner the receiver of the progress
     * @param key   the key the progress belongs to
     */
    public ProgressForwarder(ProgressNotifier owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
