package com.hihonor.quickengine;

/**
 * A protobuf field of one primitive value, with a flag that tells whether the value was set or
 * read. Only a field whose flag is set is sized and written.
 */
public abstract class ProtoField extends ProtoMessage {
    private boolean hasFlag;

    public final boolean has() {
        return hasFlag;
    }

    public final void setHasFlag(boolean hasFlag) {
        this.hasFlag = hasFlag;
    }
}
