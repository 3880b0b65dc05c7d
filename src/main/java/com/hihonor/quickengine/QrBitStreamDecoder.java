/*
 * Reads the payload of single QR code segments from a BitSource, one method per segment mode, and
 * appends the decoded text to a shared StringBuilder. Each method takes the segment's character
 * count and consumes only that segment's bits, so calls must follow the order of segments in the
 * stream. Numeric and alphanumeric modes map packed values through ALPHANUMERIC_TABLE, the two
 * double-byte modes rebuild two-byte codes for a fixed charset, and byte mode takes its charset
 * from an ECI, a decode hint or the bytes themselves.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitSource;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Decodes QR data segments (alphanumeric, byte, GB2312, Kanji, numeric) from a BitSource into a
 * StringBuilder. Running out of bits or reading an out-of-range value throws FormatException.
 */
public final class QrBitStreamDecoder {
    /**
     * The index is the packed value: the first ten entries are the digits, which
     * decodeNumericSegment reuses, and all 45 form the alphanumeric character set.
     */
    public static final char[] ALPHANUMERIC_TABLE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '$', '%', '*', '+', '-', '.', '/', ':'};

    private QrBitStreamDecoder() {
    }

    public static void decodeAlphanumericSegment(BitSource bitsRead, StringBuilder stringBuilder, int count, boolean isShiftBit) throws FormatException {
        // A character index, not a bit count: the builder length before this segment, so the shift
        // pass below rewrites only characters appended here.
        int decodePositionInBits = stringBuilder.length();
        // Each pair is packed into 11 bits as 45 × first + second; for example 779 gives 779 / 45
        // = 17 ('H') and 779 % 45 = 14 ('E').
        while (count > 1) {
            if (bitsRead.available() < 11) {
                throw FormatException.getFormatInstance();
            }
            int next = bitsRead.readBits(11);
            stringBuilder.append(toAlphanumericChar(next / 45));
            stringBuilder.append(toAlphanumericChar(next % 45));
            count -= 2;
        }
        // An odd count leaves one character in 6 bits; a count of zero or less reads nothing.
        if (count == 1) {
            if (bitsRead.available() < 6) {
                throw FormatException.getFormatInstance();
            }
            stringBuilder.append(toAlphanumericChar(bitsRead.readBits(6)));
        }
        if (isShiftBit) {
            // "%%" stands for a literal '%', a single '%' becomes the group separator (0x1D)
            while (decodePositionInBits < stringBuilder.length()) {
                if (stringBuilder.charAt(decodePositionInBits) == '%') {
                    if (decodePositionInBits < stringBuilder.length() - 1) {
                        int i = decodePositionInBits + 1;
                        if (stringBuilder.charAt(i) == '%') {
                            // Dropping the second '%' and stepping past the kept one stops it
                            // being read again as a separator; "A%%B%C" ends as "A%B", character
                            // 29, "C", and a lone trailing '%' also becomes 29.
                            stringBuilder.deleteCharAt(i);
                            decodePositionInBits++;
                            continue;
                        }
                    }
                    stringBuilder.setCharAt(decodePositionInBits, (char) 29);
                }
                decodePositionInBits++;
            }
        }
    }

    public static void decodeByteSegment(BitSource bitsRead, StringBuilder stringBuilder, int count, CharacterSetECI characterSetECI, ArrayList<byte[]> segments, Map<DecodeHintType, ?> decodeHints) throws FormatException {
        // All count × 8 bits are checked up front so the byte reads below cannot run past the end.
        if (count * 8 > bitsRead.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) bitsRead.readBits(8);
        }
        String name;
        // An ECI passed by the caller takes precedence; otherwise a CHARACTER_SET hint is assigned
        // to name inside the condition below, and only when both are absent is the charset
        // guessed.
        if (characterSetECI == null) {
            String defaultName = CharsetConfig.defaultCharsetName;
            if (decodeHints == null || (name = (String) decodeHints.get(DecodeHintType.CHARACTER_SET)) == null) {
                // No ECI and no hinted charset: infer one from the byte pattern
                boolean isoPossible = true;
                boolean shiftJisPossible = true;
                boolean utf8Possible = true;
                // Requires more than three bytes starting with the UTF-8 byte-order mark EF BB BF,
                // written here as signed bytes.
                boolean startsWithBom = count > 3 && bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65;
                int utf8Pending = 0;
                int utf8Pairs = 0;
                int utf8Triples = 0;
                int utf8Quads = 0;
                int shiftJisPending = 0;
                int katakanaCount = 0;
                int katakanaRun = 0;
                int longestKatakanaRun = 0;
                int doubleByteRun = 0;
                int longestDoubleByteRun = 0;
                int isoSymbolCount = 0;
                // Each candidate is dropped at the first byte it cannot explain, and the loop ends
                // early once all three are gone.
                for (int i = 0; i < count && (isoPossible || shiftJisPossible || utf8Possible); i++) {
                    int value = bytes[i] & 255;
                    if (utf8Possible) {
                        // A lead byte's high bits set how many continuation bytes follow: 110xxxxx
                        // one (a pair), 1110xxxx two, 11110xxx three; a pending continuation only
                        // needs its top bit set, and 11111xxx or a stray 10xxxxxx lead rules UTF-8
                        // out.
                        if (utf8Pending > 0) {
                            if ((value & 128) != 0) {
                                utf8Pending--;
                            } else {
                                utf8Possible = false;
                            }
                        } else if ((value & 128) != 0) {
                            if ((value & 64) != 0) {
                                utf8Pending++;
                                if ((value & 32) == 0) {
                                    utf8Pairs++;
                                } else {
                                    utf8Pending++;
                                    if ((value & 16) == 0) {
                                        utf8Triples++;
                                    } else {
                                        utf8Pending++;
                                        if ((value & 8) == 0) {
                                            utf8Quads++;
                                        } else {
                                            utf8Possible = false;
                                        }
                                    }
                                }
                            } else {
                                utf8Possible = false;
                            }
                        }
                    }
                    if (isoPossible) {
                        // Bytes 128–159 are C1 control codes in ISO-8859-1 and rule it out;
                        // 160–191, 215 and 247 are counted as symbols for the tie-break below.
                        if (value > 127 && value < 160) {
                            isoPossible = false;
                        } else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                            isoSymbolCount++;
                        }
                    }
                    if (shiftJisPossible) {
                        // After a Shift_JIS lead byte the trail byte must be 64–252 and not 127;
                        // as a first byte, 128, 160 and anything above 239 are invalid, 161–223
                        // are single-byte katakana, and other bytes above 127 start a two-byte
                        // character.
                        if (shiftJisPending > 0) {
                            if (value >= 64 && value != 127 && value <= 252) {
                                shiftJisPending--;
                            } else {
                                shiftJisPossible = false;
                            }
                        } else if (value == 128 || value == 160 || value > 239) {
                            shiftJisPossible = false;
                        } else if (value > 160 && value < 224) {
                            katakanaCount++;
                            katakanaRun++;
                            if (katakanaRun > longestKatakanaRun) {
                                longestKatakanaRun = katakanaRun;
                            }
                            doubleByteRun = 0;
                        } else if (value > 127) {
                            shiftJisPending++;
                            doubleByteRun++;
                            if (doubleByteRun > longestDoubleByteRun) {
                                longestDoubleByteRun = doubleByteRun;
                            }
                            katakanaRun = 0;
                        } else {
                            doubleByteRun = 0;
                            katakanaRun = 0;
                        }
                    }
                }
                // A multi-byte sequence cut off by the end of the data rules out that encoding.
                if (utf8Possible && utf8Pending > 0) {
                    utf8Possible = false;
                }
                if (shiftJisPossible && shiftJisPending > 0) {
                    shiftJisPossible = false;
                }
                // UTF-8 wins only with a BOM or at least one multi-byte sequence, so pure ASCII
                // falls through; Shift_JIS wins next if CharsetConfig.isJapaneseCharset is set or
                // a katakana or double-byte run reaches three.
                if (!utf8Possible || (!startsWithBom && utf8Pairs + utf8Triples + utf8Quads <= 0)) {
                    if (!shiftJisPossible || (!CharsetConfig.isJapaneseCharset && longestKatakanaRun < 3 && longestDoubleByteRun < 3)) {
                        // With both still possible, exactly two katakana bytes in one run, or
                        // symbols making up at least a tenth of the bytes, pick Shift_JIS. E.g.
                        // "Hi" (72, 105) with the Japanese flag off arrives here with no symbols,
                        // 0 × 10 < 2, and decodes as ISO-8859-1, while C3 A9 was already taken as
                        // UTF-8 above.
                        if (isoPossible && shiftJisPossible) {
                            if ((longestKatakanaRun == 2 && katakanaCount == 2) || isoSymbolCount * 10 >= count) {
                                name = "SJIS";
                            } else {
                                name = "ISO8859_1";
                            }
                        } else if (!isoPossible) {
                            if (shiftJisPossible) {
                                name = "SJIS";
                            } else if (utf8Possible) {
                                name = "UTF8";
                            } else {
                                name = defaultName;
                            }
                        } else {
                            name = "ISO8859_1";
                        }
                    } else {
                        name = "SJIS";
                    }
                } else {
                    name = "UTF8";
                }
            }
        } else {
            name = characterSetECI.name();
        }
        try {
            // The raw bytes join segments only after decoding succeeds; an unknown charset name
            // becomes a FormatException.
            stringBuilder.append(new String(bytes, name));
            segments.add(bytes);
        } catch (UnsupportedEncodingException unused) {
            throw FormatException.getFormatInstance();
        }
    }

    public static void decodeGb2312Segment(BitSource bitsRead, StringBuilder stringBuilder, int count) throws FormatException {
        int encoded;
        // Each character takes 13 bits, checked for the whole segment before reading; the buffer
        // holds two bytes per character.
        if (count * 13 > bitsRead.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] buffer = new byte[count * 2];
        int offset = 0;
        while (count > 0) {
            int next = bitsRead.readBits(13);
            // The value splits into a high part next / 96 and low part next % 96, then gets one of
            // two offsets; e.g. 97 gives (1 << 8) | 1 = 257, below 959, so 257 + 41377 = 41634,
            // stored as bytes 162 and 162.
            int assembled = ((next / 96) << 8) | (next % 96);
            if (assembled < 959) {
                encoded = assembled + 41377;
            } else {
                encoded = assembled + 42657;
            }
            buffer[offset] = (byte) ((encoded >> 8) & 255);
            buffer[offset + 1] = (byte) (encoded & 255);
            offset += 2;
            count--;
        }
        try {
            stringBuilder.append(new String(buffer, "GB2312"));
        } catch (UnsupportedEncodingException unused) {
            throw FormatException.getFormatInstance();
        }
    }

    public static void decodeKanjiSegment(BitSource bitsRead, StringBuilder stringBuilder, int count) throws FormatException {
        int encoded;
        if (count * 13 > bitsRead.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] buffer = new byte[count * 2];
        int offset = 0;
        while (count > 0) {
            int next = bitsRead.readBits(13);
            // Same packing with base 192; e.g. 193 gives (1 << 8) | 1 = 257, below 7936, so 257 +
            // 33088 = 33345, stored as bytes 130 and 65 and decoded as Shift_JIS.
            int assembled = ((next / 192) << 8) | (next % 192);
            if (assembled < 7936) {
                encoded = assembled + 33088;
            } else {
                encoded = assembled + 49472;
            }
            buffer[offset] = (byte) (encoded >> 8);
            buffer[offset + 1] = (byte) encoded;
            offset += 2;
            count--;
        }
        try {
            stringBuilder.append(new String(buffer, "SJIS"));
        } catch (UnsupportedEncodingException unused) {
            throw FormatException.getFormatInstance();
        }
    }

    public static void decodeNumericSegment(BitSource bitsRead, StringBuilder stringBuilder, int count) throws FormatException {
        // Three digits per 10 bits (at most 999), then a final two in 7 bits (at most 99) or one
        // in 4 bits (at most 9); out-of-range values throw. E.g. count 5 reads 123 from 10 bits
        // and 45 from 7 bits, giving "12345".
        while (count >= 3) {
            if (bitsRead.available() < 10) {
                throw FormatException.getFormatInstance();
            }
            int next = bitsRead.readBits(10);
            if (next >= 1000) {
                throw FormatException.getFormatInstance();
            }
            stringBuilder.append(toAlphanumericChar(next / 100));
            stringBuilder.append(toAlphanumericChar((next / 10) % 10));
            stringBuilder.append(toAlphanumericChar(next % 10));
            count -= 3;
        }
        if (count == 2) {
            if (bitsRead.available() < 7) {
                throw FormatException.getFormatInstance();
            }
            int next = bitsRead.readBits(7);
            if (next >= 100) {
                throw FormatException.getFormatInstance();
            }
            stringBuilder.append(toAlphanumericChar(next / 10));
            stringBuilder.append(toAlphanumericChar(next % 10));
            return;
        }
        if (count == 1) {
            if (bitsRead.available() < 4) {
                throw FormatException.getFormatInstance();
            }
            int next = bitsRead.readBits(4);
            if (next >= 10) {
                throw FormatException.getFormatInstance();
            }
            stringBuilder.append(toAlphanumericChar(next));
        }
    }

    /**
     * Only the upper bound is checked, so any value of 45 or more, such as an 11-bit pair value
     * above 2024, fails as a format error.
     */
    public static char toAlphanumericChar(int i) throws FormatException {
        char[] table = ALPHANUMERIC_TABLE;
        if (i < table.length) {
            return table[i];
        }
        throw FormatException.getFormatInstance();
    }
}
