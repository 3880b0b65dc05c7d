/*
 * Decodes an Aztec symbol from a binarized image with ZXing's Aztec detector and decoder, and
 * wraps the outcome in this package's ScanResult. Detection first runs normally. Only if that pass
 * gave no decoded data does it run once more in mirrored mode on the same Detector. Corner points
 * from the successful pass are converted to local ResultPoint objects and reported to an optional
 * point callback taken from the hints. They are then stored with the text, raw bytes, byte
 * segments and error-correction level.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements BarcodeReader {
    @Override
    public final void reset() {
    }

    @Override
    public final ScanResult decode(MatrixBinarizer matrixBinarizer, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException {
        AztecDetectorResult detectorResult;
        DecoderResult resultData = null;
        ResultPoint[] points = null;
        BitMatrix blackMatrix = matrixBinarizer.getBlackMatrix();
        Detector aztecDetector = new Detector(blackMatrix);
        // First-pass failures are kept rather than thrown, so the mirrored retry still runs and
        // the earlier error can be reported if the retry fails as well.
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        try {
            detectorResult = aztecDetector.detect(false);
            points = toPoints(detectorResult.getPoints());
            resultData = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // Retry with the mirrored detection when the first pass failed
        if (resultData == null) {
            try {
                detectorResult = aztecDetector.detect(true);
                points = toPoints(detectorResult.getPoints());
                resultData = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        if (map != null) {
            ResultPointCallback resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                // points is set by whichever pass produced resultData, so it is non-null here.
                for (ResultPoint resultPoint : points) {
                    resultPointCallback.onResultPoint(resultPoint);
                }
            }
        }
        ScanResult scanResult = new ScanResult(resultData.getText(), resultData.getRawBytes(), points, BarcodeFormat.AZTEC);
        List list = resultData.getByteSegments();
        if (list != null) {
            scanResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
        }
        String str = resultData.getECLevel();
        if (str != null) {
            scanResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
        }
        return scanResult;
    }

    /**
     * Copies each ZXing point's x and y into a new array of this package's ResultPoint type,
     * keeping order and length; an empty input yields an empty array.
     */
    private static ResultPoint[] toPoints(com.google.zxing.ResultPoint[] found) {
        ResultPoint[] points = new ResultPoint[found.length];
        for (int i = 0; i < found.length; i++) {
            points[i] = new ResultPoint(found[i].getX(), found[i].getY());
        }
        return points;
    }
}
