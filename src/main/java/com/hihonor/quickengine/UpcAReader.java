/*
 * Reads UPC-A barcodes by delegating every decode to an EAN-13 reader and converting the result. A
 * UPC-A code is an EAN-13 code with a leading 0, so conversion drops that digit and relabels the
 * format.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class UpcAReader extends OneDReader {
    public final Ean13Reader ean13Reader = new Ean13Reader();

    /**
     * For example, "0123456789012" becomes "123456789012" with format UPC_A and no raw bytes. Any
     * other leading digit throws FormatException, so EAN-13 codes that are not UPC-A are rejected.
     */
    public static ScanResult convertToUpcA(ScanResult ean13Result) throws FormatException {
        String result = ean13Result.text;
        if (result.charAt(0) == '0') {
            return new ScanResult(result.substring(1), null, ean13Result.resultPoints, BarcodeFormat.UPC_A);
        }
        throw FormatException.getFormatInstance();
    }

    @Override
    public final ScanResult decode(MatrixBinarizer image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        return convertToUpcA(ean13Reader.decode(image, hints));
    }

    @Override
    public final int decodeMiddle(BitArray row, int[] i, StringBuilder result) throws NotFoundException {
        // Returns the EAN-13 reader's value unchanged, with no leading-zero check at this step.
        return ean13Reader.decodeMiddle(row, i, result);
    }

    @Override
    public final ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        return convertToUpcA(ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public final ScanResult decodeRowWithHints(int rowNumber, BitArray row, int[] i, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        return convertToUpcA(ean13Reader.decodeRowWithHints(rowNumber, row, i, hints));
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        // Reports UPC_A even though decoding is done as EAN-13.
        return BarcodeFormat.UPC_A;
    }
}
