/*
 * Decodes an 84-bit row into a GTIN, a weight tagged with an application identifier, and an
 * optional date, all written in bracketed identifier form. stripAiCode keeps the part of a
 * combined value below 100000. appendAiCode writes the quotient after valueAi inside parentheses.
 * decode reads the 16-bit date field at offset 68 and adds dateAi with a six-digit date.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitArray;

import com.google.zxing.NotFoundException;

public final class DatedAiDecoder extends AbstractAiDecoder {
    public final String dateAi;
    public final String valueAi;

    public DatedAiDecoder(BitArray bitRow, String firstAi, String dateAi) {
        super(bitRow);
        this.dateAi = dateAi;
        this.valueAi = firstAi;
    }

    @Override
    public final int stripAiCode(int value) {
        return value % 100000;
    }

    @Override
    public final void appendAiCode(StringBuilder sb2, int value) {
        // For value 312345 the code is 3, so the text "(" + valueAi + "3)" is appended.
        int code = value / 100000;
        sb2.append('(');
        sb2.append(this.valueAi);
        sb2.append(code);
        sb2.append(')');
    }

    @Override
    public final String decode() throws NotFoundException {
        // A row of any other bit length is rejected with NotFoundException.
        if (this.information.size == 84) {
            StringBuilder sb2 = new StringBuilder();
            appendGtin(sb2, 8);
            appendWeight(sb2, 48, 20);
            int date = this.generalDecoder.extractNumericValue(68, 16);
            // 38400 marks an absent date
            if (date != 38400) {
                sb2.append('(');
                sb2.append(this.dateAi);
                sb2.append(')');
                // The date packs (year*12 + month-1)*32 + day; for example 5000 gives day 8, rest
                // 156, month 1 and year 13, which prints 130108.
                int day = date % 32;
                int rest = date / 32;
                int month = (rest % 12) + 1;
                int year = rest / 12;
                // Each part is padded to two digits. Year is not capped, so a year of 100 or more
                // prints three digits.
                if (year / 10 == 0) {
                    sb2.append('0');
                }
                sb2.append(year);
                if (month / 10 == 0) {
                    sb2.append('0');
                }
                sb2.append(month);
                if (day / 10 == 0) {
                    sb2.append('0');
                }
                sb2.append(day);
            }
            return sb2.toString();
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
