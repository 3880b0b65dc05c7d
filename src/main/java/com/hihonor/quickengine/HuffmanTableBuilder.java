/*
 * Fills a flat int array with a canonical Huffman decoding table that has a root level of rootBits
 * bits and second-level tables for longer codes. Symbols are first sorted by code length. Codes
 * are then assigned in increasing length order using a bit-reversed running key, and each entry is
 * replicated across every slot whose low bits match that key. Lengths must lie between 0 and 15,
 * and table must have room for the root table plus every second-level table appended after it.
 */
package com.hihonor.quickengine;

public final class HuffmanTableBuilder {

    /**
     * Builds a two-level Huffman lookup table from the given code lengths.
     * Each entry holds the code length in the high 16 bits and the symbol,
     * or the offset of a second-level table, in the low 16 bits.
     */
    public static void buildTable(int[] table, int position, int rootBits, int[] lengths, int size) {
        int[] sorted = new int[size];
        int[] count = new int[16];
        int[] offset = new int[16];
        int key = 0;
        // count[0] also counts unused symbols, but it is never used for offsets, so symbols with
        // length 0 receive no code.
        for (int i = 0; i < size; i++) {
            count[lengths[i]]++;
        }
        offset[1] = 0;
        for (int len = 1; len < 15; len++) {
            offset[len + 1] = offset[len] + count[len];
        }
        for (int symbol = 0; symbol < size; symbol++) {
            int length = lengths[symbol];
            if (length != 0) {
                sorted[offset[length]++] = symbol;
            }
        }

        int tableLen = 1 << rootBits;
        // only one symbol: it fills the whole root table
        if (offset[15] == 1) {
            for (int i = 0; i < tableLen; i++) {
                table[position + i] = sorted[0];
            }
            return;
        }
        int subStep = 2;
        int rootStep = 2;
        int symbol = 0;
        int len = 1;
        // Entries for a code of length len repeat every 2^len slots. For example, with rootBits 8,
        // a 1-bit code fills 128 of the 256 root slots.
        while (len <= rootBits) {
            while (count[len] > 0) {
                int base = position + key;
                int entry = (len << 16) | sorted[symbol++];
                int index = tableLen;
                do {
                    index -= rootStep;
                    table[base + index] = entry;
                } while (index > 0);
                // advance the bit-reversed key
                int bit;
                // The key advances as a bit-reversed counter. For 2-bit codes it goes 0, 2, 1, 3,
                // which is why a table lookup can use the input bits in the order they are read.
                for (bit = 1 << (len - 1); (key & bit) != 0; bit >>= 1) {
                }
                key = (key & (bit - 1)) + bit;
                count[len]--;
            }
            len++;
            rootStep <<= 1;
        }
        int mask = tableLen - 1;
        int low = -1;
        int currentTable = position;
        int codeLen = rootBits + 1;
        while (codeLen <= 15) {
            while (count[codeLen] > 0) {
                int lowBits = key & mask;
                if (lowBits != low) {
                    // start a new second-level table sized for the remaining codes
                    currentTable += tableLen;
                    // Starting with 2^(codeLen - rootBits) free slots, the loop subtracts each
                    // length's code count and doubles the remainder until the codes fill the
                    // space; this gives the sub-table's bit width.
                    int left = 1 << (codeLen - rootBits);
                    int bits = codeLen;
                    while (bits < 15) {
                        int remaining = left - count[bits];
                        if (remaining <= 0) {
                            break;
                        }
                        bits++;
                        left = remaining << 1;
                    }
                    int tableBits = bits - rootBits;
                    tableLen = 1 << tableBits;
                    // The root slot records the total bits for this prefix and the sub-table's
                    // offset, measured from that slot itself.
                    table[position + lowBits] = ((tableBits + rootBits) << 16) | (currentTable - position - lowBits);
                    low = lowBits;
                }
                // The key's bits above rootBits select the slot inside the sub-table, and the
                // stored length counts only the bits beyond the root.
                int base = currentTable + (key >> rootBits);
                int entry = ((codeLen - rootBits) << 16) | sorted[symbol++];
                int index = tableLen;
                do {
                    index -= subStep;
                    table[base + index] = entry;
                } while (index > 0);
                // advance the bit-reversed key
                int bit;
                for (bit = 1 << (codeLen - 1); (key & bit) != 0; bit >>= 1) {
                }
                key = (key & (bit - 1)) + bit;
                count[codeLen]--;
            }
            codeLen++;
            subStep <<= 1;
        }
    }

}
