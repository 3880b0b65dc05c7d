package com.hihonor.quickengine;

import com.google.zxing.common.BitArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>Decodes Code 39 barcodes.</p>
 */
public final class Code39Decoder extends OneDimensionalReader {

    /**
     * Same characters in the same order as ALPHABET and PATTERNS, without '*'. A character's index
     * here is its checksum value, from 0 to 42.
     */
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    public static final char[] ALPHABET = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
            'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', '-', '.', ' ', '*', '$', '/', '+', '%'};

    /**
     * These represent the encodings of characters, as patterns of wide and narrow bars.
     * The 9 least-significant bits of each int correspond to the pattern of wide and narrow.
     */
    public static final int[] PATTERNS = {
            0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064, // 0-9
            0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C, // A-J
            0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016, // K-T
            0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x094, // U-*
            0x0A8, 0x0A2, 0x08A, 0x02A};
    /**
     * Index 39 is '*' in ALPHABET, so this is the start and stop pattern. Its wide elements sit at
     * positions 1, 4 and 6.
     */
    public static final int STAR_PATTERN = PATTERNS[39];

    public final boolean useChecksum;
    public final boolean extendedMode;
    /**
     * Reused by every decodeRow call. One instance can decode only one row at a time.
     */
    public final StringBuilder result;
    public final int[] counters;

    /**
     * Creates a reader that assumes all encoded data is data, and does not treat the final
     * character as a check digit. It will not decoded "extended Code 39" sequences.
     */
    public Code39Decoder() {
        this(false);
    }

    /**
     * Creates a reader that can be configured to check the last character as a check digit.
     * It will not decoded "extended Code 39" sequences.
     *
     * @param usingCheckDigit if true, treat the last data character as a check digit, not
     *                        data, and verify that the checksum passes.
     */
    public Code39Decoder(boolean usingCheckDigit) {
        this.useChecksum = usingCheckDigit;
        extendedMode = false;
        result = new StringBuilder(20);
        counters = new int[9];
    }

    @Override
    public final ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        // Clear the shared buffers so nothing from the previous row leaks into this one.
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder result = this.result;
        result.setLength(0);

        // start[0] is where the start asterisk begins, and start[1] is the first position after
        // it.
        int[] start = findAsteriskPattern(row, counters);
        int nextStart = start[1];
        int end = row.size;

        // Read off white space
        nextStart = row.getNextSet(nextStart);

        char decodedChar;
        int lastStart;
        // Each pass reads nine elements as one character, stepping over its summed width and the
        // gap after it, until the stop asterisk is read.
        do {
            OneDimensionalReader.recordPattern(nextStart, row, counters);
            int pattern = computeWideMask(counters);
            // Negative means the nine widths did not give exactly three usable wide elements.
            if (pattern < 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            decodedChar = patternToChar(pattern);
            result.append(decodedChar);
            lastStart = nextStart;
            for (int counter : counters) {
                nextStart += counter;
            }
            // Read off white space
            nextStart = row.getNextSet(nextStart);
        } while (decodedChar != '*');
        // The loop only ends after appending the stop asterisk, so drop it here.
        result.setLength(result.length() - 1); // remove asterisk

        // Look for whitespace after pattern:
        int lastPatternSize = 0;
        for (int counter : counters) {
            lastPatternSize += counter;
        }
        // Width of the white run after the stop pattern. For example, a 30-pixel stop pattern
        // needs at least 15 white pixels after it.
        int whiteSpaceAfterEnd = nextStart - lastStart - lastPatternSize;
        // If 50% of last pattern size, following last pattern, is not whitespace, fail
        // (but if it's whitespace to the very end of the image, that's OK)
        if (nextStart != end && (whiteSpaceAfterEnd * 2 < lastPatternSize)) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The last character must equal ALPHABET_STRING[sum of the other indices % 43]. For example, A=10
        // and B=11 sum to 21, which gives 'L', so "ABL" decodes to "AB".
        if (useChecksum) {
            int max = result.length() - 1;
            int total = 0;
            for (int i = 0; i < max; i++) {
                total += ALPHABET_STRING.indexOf(result.charAt(i));
            }
            if (result.charAt(max) != ALPHABET_STRING.charAt(total % 43)) {
                throw ChecksumException.getChecksumInstance();
            }
            result.setLength(max);
        }

        // Reject rows where nothing is left between the asterisks once the check digit is removed.
        if (result.length() == 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        String resultString;
        if (extendedMode) {
            resultString = decodeExtended(result);
        } else {
            resultString = result.toString();
        }

        // left is the middle of the start pattern, and right is the middle of the stop pattern.
        float left = (start[1] + start[0]) / 2.0f;
        float right = lastStart + lastPatternSize / 2.0f;

        return new ScanResult(
                resultString,
                null,
                new ResultPoint[]{
                        new ResultPoint(left, rowNumber),
                        new ResultPoint(right, rowNumber)},
                BarcodeFormat.CODE_39);
    }

    /**
     * Slides a nine-element window along the row until it matches '*' with white space before it.
     * The widths are left in counters.
     */
    private static int[] findAsteriskPattern(BitArray row, int[] counters) throws NotFoundException {
        int width = row.size;
        // Start at the first bar, so counters[0] is always a bar.
        int rowOffset = row.getNextSet(0);

        int counterPosition = 0;
        int patternStart = rowOffset;
        boolean isWhite = false;
        int patternLength = counters.length;

        for (int i = rowOffset; i < width; i++) {
            // The pixel has the current run's colour, so extend that run.
            if (row.get(i) ^ isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // Accept the window only if white space at least half the pattern's width
                    // precedes it, clamped at the row start.
                    if (computeWideMask(counters) == STAR_PATTERN &&
                            row.isRangeUnset(Math.max(0, patternStart - (i - patternStart) / 2), patternStart)) {
                        return new int[]{patternStart, i};
                    }

                    // Drop one bar and space pair from the front of the window. This keeps even
                    // indices as bars.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that ended the previous run is the first pixel of the new one.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // No start asterisk anywhere in the row.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * @param result counts for 9 regions, presumed to be elements alternating between black and white:
     *               so it must be the case that (result0, result2, result4) are bars of the same type
     *               and (result1, result3, result5) are spaces of the same type (with the opposite color).
     *               In Code 39, exactly 3 must be wide, 6 must be narrow.
     * @return A mask of 1s, all 0 except 1 in the position of "wide" elements.
     * If exactly 3 elements are wider than the narrow width, a valid 9-element bar pattern.
     * Otherwise, -1 is returned.
     */
    public static int computeWideMask(int[] result) {
        int width = result.length;
        int maxNarrowCounter = 0;
        // Each round raises the narrow threshold to the next larger width. The loop ends because a
        // round with no width above the threshold counts zero wide elements.
        while (true) {
            int minCounter = Integer.MAX_VALUE;
            for (int counter : result) {
                if (counter < minCounter && counter > maxNarrowCounter) {
                    minCounter = counter;
                }
            }
            // Every element wider than the smallest remaining width counts as wide
            int wideCounters = 0;
            int total = 0;
            int multiplicator = 0;
            for (int i = 0; i < width; i++) {
                int barWidth = result[i];
                if (barWidth > minCounter) {
                    // result[0] maps to bit 8 and result[8] to bit 0. Wide elements at indices 1,
                    // 4 and 6 give 0x80|0x10|0x04 = 0x094.
                    multiplicator |= 1 << (width - 1 - i);
                    wideCounters++;
                    total += barWidth;
                }
            }
            if (wideCounters == 3) {
                // These are the wide bars, there are only 3 by definition
                for (int i = 0; i < width && wideCounters > 0; i++) {
                    int counter = result[i];
                    if (counter > minCounter) {
                        wideCounters--;
                        // A single wide bar taking half or more of the total wide width is rejected
                        if ((counter * 2) >= total) {
                            return -1;
                        }
                    }
                }
                return multiplicator;
            }
            // Fewer than 3 wide elements: this is not the shape we are looking for
            if (wideCounters <= 3) {
                return -1;
            }
            // Too many wide elements: raise the narrow threshold and try again
            maxNarrowCounter = minCounter;
        }
    }

    /**
     * A linear search over the 44 patterns. A mask with three wide elements that matches no
     * character is rejected.
     */
    private static char patternToChar(int pattern) throws NotFoundException {
        for (int i = 0; i < PATTERNS.length; i++) {
            if (PATTERNS[i] == pattern) {
                return ALPHABET[i];
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    private static String decodeExtended(CharSequence encoded) throws FormatException {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = encoded.charAt(i);
            if (c == '+' || c == '$' || c == '%' || c == '/') {
                char next = encoded.charAt(i + 1);
                char decodedChar = '\0';
                switch (c) {
                    case '+':
                        // +A to +Z map to a to z
                        if (next >= 'A' && next <= 'Z') {
                            // For example, "+A" gives 'A' + 32 = 'a'.
                            decodedChar = (char) (next + 32);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case '$':
                        // $A to $Z map to control codes SH to SB
                        if (next >= 'A' && next <= 'Z') {
                            // For example, "$A" gives 'A' - 64 = character code 1.
                            decodedChar = (char) (next - 64);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case '%':
                        // %A to %E map to control codes ESC to US
                        if (next >= 'A' && next <= 'E') {
                            // For example, "%A" gives 65 - 38 = 27.
                            decodedChar = (char) (next - 38);
                        } else if (next >= 'F' && next <= 'W') {
                            // For example, "%F" gives 70 - 11 = 59, which is ';'.
                            decodedChar = (char) (next - 11);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case '/':
                        // /A to /O map to ! to / and /Z maps to :
                        if (next >= 'A' && next <= 'O') {
                            // For example, "/A" gives 65 - 32 = 33, which is '!'.
                            decodedChar = (char) (next - 32);
                        } else if (next == 'Z') {
                            decodedChar = ':';
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                }
                decoded.append(decodedChar);
                // bump up i again since we read two characters
                i++;
            } else {
                decoded.append(c);
            }
        }
        return decoded.toString();
    }
}
