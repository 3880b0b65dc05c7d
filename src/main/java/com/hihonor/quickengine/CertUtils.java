package com.hihonor.quickengine;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the package installer: copying streams into files, reading and saving the
 * certificates packages are signed with, and closing quietly.
 */
public final class CertUtils {
    private static final String TAG = "CertUtils";

    private CertUtils() {
    }

    public static void closeQuietly(AutoCloseable... closeables) {
        for (AutoCloseable closeable : closeables) {
            CloseUtils.closeQuietly(closeable);
        }
    }

    /** Reads the rest of the stream as UTF-8 text, leaving it open. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The text of the file; null when it cannot be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "read " + path + " failed: " + e.getMessage());
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** Writes the rest of the stream into the file, leaving the stream open. */
    public static void writeToFile(File file, InputStream in) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
    }

    /** Like writeToFile, answering whether it worked. */
    public static boolean copyToFile(File file, InputStream in) {
        try {
            writeToFile(file, in);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy to " + file + " failed: " + e.getMessage());
            return false;
        }
    }

    /** Saves the rest of the stream into the file, creating its folder; a failed save leaves no file. */
    public static FileSaveResult saveFile(File file, InputStream in) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return new FileSaveResult(false, "can not create " + parent);
        }
        try {
            writeToFile(file, in);
            return new FileSaveResult(true, "");
        } catch (IOException e) {
            deleteFile(file);
            return new FileSaveResult(false, e.getMessage());
        }
    }

    public static boolean deleteFile(File file) {
        return CloseUtils.delete(file);
    }

    public static byte[] readCertificate(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** Stores the encoded certificate; append adds it after what the file holds. */
    public static boolean saveCertificate(File file, byte[] encoded, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(encoded);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save certificate failed: " + e.getMessage());
            return false;
        }
    }
}
