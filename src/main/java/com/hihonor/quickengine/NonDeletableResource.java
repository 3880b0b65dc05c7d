/*
 * Base for resources that can be neither deleted nor written: isDeletable reports false up front,
 * and delete throws if it is called anyway.
 */
package com.hihonor.quickengine;

import java.io.IOException;
import java.io.OutputStream;

public abstract class NonDeletableResource extends ResourceBase {
    public NonDeletableResource(String scriptName) {
        super(scriptName);
    }

    @Override
    public final boolean isDeletable() {
        return false;
    }

    @Override
    public final boolean delete() throws IOException {
        // Callers should check isDeletable first, because calling this always fails.
        throw new IOException("Can not delete a tmp resource.");
    }

    @Override
    public final OutputStream openOutputStream(long offset, boolean clearContent) throws IOException {
        // Returns null for any offset, so callers must check before writing.
        return null;
    }
}
