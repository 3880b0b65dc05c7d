package com.hihonor.quickengine;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

/**
 * Aztec reader that keeps no state, so reset has nothing to clear.
 */
public final class AztecReader implements BarcodeReader {
    @Override
    public final void reset() {
    }

    @Override
    public final ScanResult decode(MatrixBinarizer matrixBinarizer, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException {
        AztecDetectorResult detectorResult;
        AztecResultData resultData = null;
        ResultPoint[] points = null;
        CommonBitMatrix blackMatrix = matrixBinarizer.getBlackMatrix();
        AztecDetector aztecDetector = new AztecDetector(blackMatrix);
        // The first pass's exceptions are kept so that, when both passes fail, the caller sees the
        // first pass's error rather than the second's.
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        try {
            detectorResult = aztecDetector.detect(false);
            points = detectorResult.points;
            resultData = new Decoder().a(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // Retry with the mirrored detection when the first pass failed
        if (resultData == null) {
            try {
                detectorResult = aztecDetector.detect(true);
                points = detectorResult.points;
                resultData = new Decoder().a(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // A not-found error from the first pass takes precedence over a format error. The
                // second pass's error is thrown only when the first pass raised none.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        // The point callback receives the points from whichever pass succeeded.
        if (map != null) {
            ResultPointCallback resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                for (ResultPoint resultPoint : points) {
                    resultPointCallback.onResultPoint(resultPoint);
                }
            }
        }
        ScanResult scanResult = new ScanResult(resultData.text, resultData.rawBytes, points, BarcodeFormat.AZTEC);
        // Byte segments and error correction level are attached only when the decoder supplied
        // them.
        List list = resultData.byteSegments;
        if (list != null) {
            scanResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
        }
        String str = resultData.ecLevel;
        if (str != null) {
            scanResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
        }
        return scanResult;
    }
}
