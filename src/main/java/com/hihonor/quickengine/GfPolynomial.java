/*
 * Polynomial arithmetic over a Galois field whose addition is XOR, with coefficients stored
 * highest degree first. The constructor strips leading zeros so only the zero polynomial starts
 * with 0, which isZero relies on, and every new result is built through it. Coefficient products
 * go through the field's multiply, and both binary operations reject an operand from another
 * field.
 */
package com.hihonor.quickengine;

public final class GfPolynomial {

    public final int[] coefficients;
    public final GaloisField field;

    public GfPolynomial(GaloisField galoisField, int[] values) {
        if (values.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = galoisField;
        int length = values.length;
        // For example {0, 0, 5, 7} becomes {5, 7} and {0, 0} becomes {0}; an array with no leading
        // zero is kept as the same reference, so callers must not change it afterwards.
        if (length > 1 && values[0] == 0) {
            // strip leading zero coefficients
            int i = 1;
            while (i < length && values[i] == 0) {
                i++;
            }
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[length - i];
            this.coefficients = trimmed;
            System.arraycopy(values, i, trimmed, 0, trimmed.length);
            return;
        }
        this.coefficients = values;
    }

    public final GfPolynomial addOrSubtract(GfPolynomial other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        // The longer array goes into larger; its extra high-degree terms are copied and the rest
        // are XORed. Example: {1, 2, 3} plus {4, 5} gives lengthDiff 1 and {1, 2^4, 3^5} = {1, 6,
        // 6}.
        if (larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // Equal terms cancel, so {3} plus {3} gives {0}, and the constructor strips any leading
        // zeros this leaves.
        return new GfPolynomial(galoisField, sum);
    }

    public final int evaluateAt(int i) {
        int result;
        if (i == 0) {
            result = coefficient(0);
        } else {
            int[] values = this.coefficients;
            int length = values.length;
            // At 1 every power is 1, so the value is the XOR of all coefficients.
            if (i == 1) {
                int sum = 0;
                for (int value : values) {
                    sum ^= value;
                }
                result = sum;
            } else {
                // Horner's rule from the highest degree: result times i, then XOR the next
                // coefficient.
                result = values[0];
                for (int j = 1; j < length; j++) {
                    result = this.field.multiply(i, result) ^ values[j];
                }
            }
        }
        return result;
    }

    /**
     * Takes a degree, not an array index: for {5, 7}, coefficient(0) is 7 and coefficient(1) is 5;
     * a degree above the highest throws ArrayIndexOutOfBoundsException.
     */
    public final int coefficient(int i) {
        int[] values = this.coefficients;
        return values[values.length - 1 - i];
    }

    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    public final GfPolynomial multiplyScalar(int i) {
        GaloisField galoisField = this.field;
        // Scaling by 0 gives the field's zero and by 1 returns this polynomial itself.
        if (i == 0) {
            return galoisField.zero;
        }
        if (i == 1) {
            return this;
        }
        int[] values = this.coefficients;
        int length = values.length;
        int[] product = new int[length];
        for (int j = 0; j < length; j++) {
            product[j] = galoisField.multiply(values[j], i);
        }
        return new GfPolynomial(galoisField, product);
    }

    public final GfPolynomial multiply(GfPolynomial other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return galoisField.zero;
        }
        int[] values = this.coefficients;
        int length = values.length;
        int[] otherValues = other.coefficients;
        int otherLength = otherValues.length;
        // Degrees add, so a 2-term by 3-term product has 4 slots; each term product is XORed into
        // slot i + j.
        int[] product = new int[(length + otherLength) - 1];
        for (int i = 0; i < length; i++) {
            int value = values[i];
            for (int j = 0; j < otherLength; j++) {
                int index = i + j;
                product[index] = galoisField.multiply(value, otherValues[j]) ^ product[index];
            }
        }
        return new GfPolynomial(galoisField, product);
    }

    /**
     * Multiplies by i2 times x to the power i: each coefficient is scaled by i2 and i zeros are
     * appended at the low end, so {2, 3} with i = 2 becomes {2*i2, 3*i2, 0, 0}; a negative degree
     * is rejected.
     */
    public final GfPolynomial multiplyByMonomial(int i, int i2) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField galoisField = this.field;
        if (i2 == 0) {
            return galoisField.zero;
        }
        int[] values = this.coefficients;
        int length = values.length;
        int[] product = new int[i + length];
        for (int j = 0; j < length; j++) {
            product[j] = galoisField.multiply(values[j], i2);
        }
        return new GfPolynomial(galoisField, product);
    }

    @Override
    public final String toString() {
        // Terms run from the highest degree down and zero terms are skipped; a coefficient is
        // written as its logTable value, 1 for log 0 and a for log 1, and omitted when it is 1 on
        // a non-constant term, followed by x for degree 1 or the degree number above 1.
        int length = this.coefficients.length;
        StringBuilder sb = new StringBuilder((length - 1) * 8);
        for (int degree = this.coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = coefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        galoisField.getClass();
                        throw new IllegalArgumentException();
                    }
                    int i = galoisField.logTable[coefficient];
                    if (i == 0) {
                        sb.append('1');
                    } else if (i == 1) {
                        sb.append('a');
                    } else {
                        sb.append("");
                        sb.append(i);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
