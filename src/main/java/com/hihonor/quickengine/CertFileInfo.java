package com.hihonor.quickengine;

import java.io.File;
import java.util.Map;

/**
 * The CERT file taken out of a signed package while it is cached, with the package it belongs to,
 * and the hash algorithm and per-file digests read from the CERT's hash.json.
 */
public final class CertFileInfo {
    /** The package's version code. */
    public final int sizeLimit;
    public final File certFile;
    /** The package name. */
    public final String fileName;
    /** The subpackage name, or null for the whole package. */
    public final String timeout;
    public String algorithm;
    public Map<String, String> digests;

    public CertFileInfo(int versionCode, File certFile, String packageName, String subpackage) {
        this.sizeLimit = versionCode;
        this.certFile = certFile;
        this.fileName = packageName;
        this.timeout = subpackage;
    }
}
