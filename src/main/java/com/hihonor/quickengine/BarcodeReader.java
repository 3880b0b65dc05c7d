package com.hihonor.quickengine;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * Decodes one kind of barcode from a binarized image.
 */
public interface BarcodeReader {
    ScanResult decode(MatrixBinarizer image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
