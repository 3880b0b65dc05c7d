/*
 * Parses a row's information by passing a new, empty StringBuilder and the value 5 to the
 * inherited decoder's decodeAll and returning its string. The bit row itself is handed to the
 * superclass.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitArray;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class FiveDigitDecoder extends ExpandedFieldDecoder {
    @Override
    public final String parseInformation() throws NotFoundException, FormatException {
        StringBuilder sb = new StringBuilder();
        return decoder.decodeAll(sb, 5);
    }

    public FiveDigitDecoder(BitArray bitRow) {
        super(bitRow);
    }
}
