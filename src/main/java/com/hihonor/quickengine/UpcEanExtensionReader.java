/*
 * Decodes a UPC/EAN extension that follows a start guard in a barcode row. After finding the 1,1,2
 * guard it tries upcEanReader, and on a ReaderException it reads two digits here, checks them
 * against their L/G parity, and returns them as an issue number.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;

public final class UpcEanExtensionReader {

  public static final int[] EXTENSION_START_PATTERN = {1,1,2};

  public final Extension2Support extension2Support = new Extension2Support();
  public final UpcEanReader upcEanReader = new UpcEanReader();

  public UpcEanExtensionReader() {
  }

  public ScanResult decodeRow(int rowNumber, int startIndex, BitArray row) throws NotFoundException {
    int[] startRange = UpcEanDecoding.findGuardPattern(row, startIndex, false, EXTENSION_START_PATTERN, new int[EXTENSION_START_PATTERN.length]);
    try {
      return this.upcEanReader.decodeRow(rowNumber, row, startRange);
    } catch (ReaderException e) {
      // Fall back to the two-digit extension
      Extension2Support support = this.extension2Support;
      StringBuilder resultBuilder = support.decodeBuffer;
      // The buffer and counters live in extension2Support and are reset here, so one reader must
      // not decode two rows at once.
      resultBuilder.setLength(0);
      int[] counters = support.counters;
      counters[0] = 0;
      counters[1] = 0;
      counters[2] = 0;
      counters[3] = 0;
      int end = row.size;
      int rowOffset = startRange[1];
      int checkParity = 0;
      for (int x = 0; x < 2 && rowOffset < end; x++) {
        int bestMatch = UpcEanDecoding.decodeDigit(row, counters, rowOffset, UpcEanDecoding.L_AND_G_PATTERNS);
        // Indexes 10 and up in L_AND_G_PATTERNS are G-parity patterns, so % 10 gives the digit and
        // the raw value records the parity.
        resultBuilder.append((char) ('0' + bestMatch % 10));
        for (int counter : counters) {
          rowOffset += counter;
        }
        if (bestMatch >= 10) {
          // The first digit's parity sets bit 1 and the second's sets bit 0.
          checkParity |= 1 << (1 - x);
        }
        if (x != 1) {
          // Skips the separator bars between the two digits.
          rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
        }
      }
      if (resultBuilder.length() != 2) {
        throw NotFoundException.getNotFoundInstance();
      }
      // The number mod 4 must equal the parity bits: "12" needs both digits L (0), "13" needs only
      // the second as G (1).
      if (Integer.parseInt(resultBuilder.toString()) % 4 != checkParity) {
        throw NotFoundException.getNotFoundInstance();
      }
      String resultString = resultBuilder.toString();
      EnumMap<ResultMetadataType, Object> extensionData;
      if (resultString.length() != 2) {
        extensionData = null;
      } else {
        extensionData = new EnumMap<>(ResultMetadataType.class);
        // Stored as an Integer, so "05" becomes 5.
        extensionData.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(resultString));
      }
      ResultPoint[] points = new ResultPoint[2];
      // Marks the middle of the start guard and the point just past the last digit.
      points[0] = new ResultPoint((startRange[0] + startRange[1]) / 2.0f, (float) rowNumber);
      points[1] = new ResultPoint(rowOffset, (float) rowNumber);
      ScanResult result = new ScanResult(resultString, null, points, BarcodeFormat.UPC_EAN_EXTENSION);
      if (extensionData != null) {
        result.putAllMetadata(extensionData);
      }
      return result;
    }
  }
}
