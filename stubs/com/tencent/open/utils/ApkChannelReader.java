// Stand-in for the QQ open SDK (not served): reads the channel properties an APK carries in its
// zip comment.
package com.tencent.open.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Reads the comment of an APK (a zip file). */
public final class ApkChannelReader {
    /** The signature of the zip's end-of-central-directory record, little-endian. */
    private static final int END_SIGNATURE = 0x06054b50;
    private static final int END_SIZE = 22;
    private static final int MAX_COMMENT = 0xFFFF;

    private ApkChannelReader() {
    }

    /** Returns the zip comment, or null when the file has none. */
    public static byte[] readComment(RandomAccessFile file) throws IOException {
        long length = file.length();
        long stop = Math.max(0, length - END_SIZE - MAX_COMMENT);
        byte[] header = new byte[END_SIZE];
        for (long pos = length - END_SIZE; pos >= stop; pos--) {
            file.seek(pos);
            file.readFully(header);
            int signature = (header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
            if (signature != END_SIGNATURE) {
                continue;
            }
            int commentLength = (header[20] & 0xFF) | (header[21] & 0xFF) << 8;
            if (commentLength == 0 || pos + END_SIZE + commentLength != length) {
                return null;
            }
            byte[] comment = new byte[commentLength];
            file.readFully(comment);
            return comment;
        }
        return null;
    }

    /** The properties (key=value lines) held in a comment, from the given offset on. */
    public static final class CommentData {
        public final Properties properties = new Properties();
        private final int offset;

        public CommentData(int offset) {
            this.offset = offset;
        }

        public void decode(byte[] comment) throws IOException {
            if (comment == null || comment.length <= offset) {
                return;
            }
            String text = new String(comment, offset, comment.length - offset, StandardCharsets.UTF_8);
            properties.load(new StringReader(text));
        }
    }
}
