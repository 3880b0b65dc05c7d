/*
 * Eight cell-masking rules, each answering isMasked for a row i and column j with a fixed
 * arithmetic test. The private constructors allow only MaskPattern and its nested classes to
 * create instances, so the set stays the eight in patterns. A rule's position in patterns is its
 * index.
 */
package com.hihonor.quickengine;

public abstract class MaskPattern {
    /**
     * Index 0 is Checkerboard and index 7 is Meadow. Any caller that picks a rule by number
     * depends on this order.
     */
    public static final MaskPattern[] patterns = {
            new Checkerboard(), new HorizontalLines(), new VerticalLines(), new DiagonalLines(),
            new LargeCheckerboard(), new Fields(), new Diamonds(), new Meadow()
    };

    private MaskPattern() {
    }

    public abstract boolean isMasked(int i, int j);

    public static final class Meadow extends MaskPattern {
        private Meadow() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            // Example: i=1 and j=2 give 2%3=2 plus (3&1)=1, a sum of 3, which is odd, so the cell
            // is not masked.
            return ((i * j % 3 + ((i + j) & 1)) & 1) == 0;
        }
    }

    public static final class Diamonds extends MaskPattern {
        private Diamonds() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            int product = i * j;
            // Example: i=2 and j=3 give product 6, and 6%3=0 plus 6&1=0 is even, so the cell is
            // masked.
            return ((product % 3 + (product & 1)) & 1) == 0;
        }
    }

    public static final class Fields extends MaskPattern {
        private Fields() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            int product = i * j;
            // Masked only when the product is divisible by both 2 and 3, so every cell in row 0 or
            // column 0 is masked.
            return product % 3 + (product & 1) == 0;
        }
    }

    public static final class LargeCheckerboard extends MaskPattern {
        private LargeCheckerboard() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            // Blocks two rows tall and three columns wide alternate. For example, i=3 and j=4 give
            // 1+1=2, so the cell is masked.
            return (((i / 2) + (j / 3)) & 1) == 0;
        }
    }

    public static final class DiagonalLines extends MaskPattern {
        private DiagonalLines() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            // Every third anti-diagonal is masked, starting with the cell at 0,0.
            return (i + j) % 3 == 0;
        }
    }

    public static final class VerticalLines extends MaskPattern {
        private VerticalLines() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            return j % 3 == 0;
        }
    }

    public static final class HorizontalLines extends MaskPattern {
        private HorizontalLines() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            return (i & 1) == 0;
        }
    }

    public static final class Checkerboard extends MaskPattern {
        private Checkerboard() {
        }

        @Override
        public final boolean isMasked(int i, int j) {
            return ((i + j) & 1) == 0;
        }
    }
}
