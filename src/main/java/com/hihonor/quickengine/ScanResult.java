/*
 * Holds one decoded barcode: its text, raw bytes, result points and ZXing format, plus a metadata
 * map that is created only when metadata is first added.
 */
package com.hihonor.quickengine;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class ScanResult {
    public final String text;
    public final BarcodeFormat format;
    public ResultPoint[] resultPoints;
    public final byte[] rawBytes;
    public Map<ResultMetadataType, Object> metadata;

    public ScanResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        System.currentTimeMillis();
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.metadata = null;
    }

    /**
     * The first non-null map passed in becomes the metadata field itself, so later putMetadata
     * calls write into the caller's map. Later maps are merged into it, and a null argument is
     * ignored.
     */
    public final void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            if (this.metadata == null) {
                this.metadata = metadata;
            } else {
                this.metadata.putAll(metadata);
            }
        }

    }

    public final void putMetadata(ResultMetadataType type, Object value) {
        if (this.metadata == null) {
            // An EnumMap keyed by ResultMetadataType is created on first use.
            this.metadata = new EnumMap<>(ResultMetadataType.class);
        }

        this.metadata.put(type, value);
    }

    /**
     * Returns only the decoded text, so the result is null when text is null.
     */
    @Override
    public final String toString() {
        return this.text;
    }
}
