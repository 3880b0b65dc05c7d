/*
 * An OutputStream that stores nothing and feeds every written byte into the given MessageDigest,
 * so copying data into it hashes that data; the digest is never reset here.
 */
package com.hihonor.quickengine;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class DigestOutputStream extends OutputStream {
    public final MessageDigest digest;

    @Override // java.io.OutputStream
    public final void write(int b) throws IOException {
        // Only the low 8 bits of b are hashed.
        this.digest.update((byte) b);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        // Hashes only buffer[offset] through buffer[offset + length - 1].
        this.digest.update(buffer, offset, length);
    }

    public DigestOutputStream(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
