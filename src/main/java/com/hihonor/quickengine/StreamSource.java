package com.hihonor.quickengine;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a fresh stream over some content each time it is asked.
 */
public interface StreamSource {
    InputStream open() throws IOException;
}
