/*
 * Pure static integer arithmetic. countSequences sums binomial-based counts over each index except
 * the last, shrinking a running total as it goes. binomial computes C(n, r) with multiplication
 * and division interleaved.
 */
package com.hihonor.quickengine;

public final class Combinatorics {
    private Combinatorics() {}

    public static int countSequences(final int[] counts, final int distance, final boolean ignoreTrivialSolutions) {
        int n = counts.length;
        int cumulativeCount = 0;
        for (final int count : counts) {
            cumulativeCount += count;
        }
        int result = 0;
        int zeroIndices = 0;
        // The running total starts as the sum of all counts and shrinks by one index's share after
        // each outer step.
        for (int value = 0; value < n - 1; value++) {
            int elementBit = 1 << value;
            // The current index's bit is set before the inner loop and cleared after each inner
            // step. zeroIndices is therefore zero only when the current step is not the first and
            // every earlier index ran at least one step.
            zeroIndices |= elementBit;
            int i_count;
            for (i_count = 1; i_count < counts[value]; i_count++, zeroIndices &= ~elementBit) {
                int remaining = cumulativeCount - i_count;
                int slots = n - value;
                int permutations = binomial(remaining - 1, slots - 2);
                if (ignoreTrivialSolutions && zeroIndices == 0 && remaining - (slots - 1) >= (slots - 1)) {
                    permutations -= binomial(remaining - slots, slots - 2);
                }
                if (slots - 1 > 1) {
                    int rightSum = 0;
                    for (int prefixSum = remaining - (slots - 2); prefixSum > distance; prefixSum--) {
                        rightSum += binomial(remaining - prefixSum - 1, slots - 3);
                    }
                    permutations -= (n - 1 - value) * rightSum;
                } else if (remaining > distance) {
                    permutations -= 1;
                }
                result += permutations;
            }
            // After the inner loop i_count equals counts[value], or 1 when that count is below 2.
            cumulativeCount -= i_count;
        }
        return result;
    }

    public static int binomial(int n, int r) {
        int tmp = n - r;
        // r becomes the larger of r and n−r, so the product loop runs the fewer steps. tmp holds
        // the smaller one and bounds the divisors.
        if (tmp > r) {
            r = tmp;
            tmp = n - r;
        }
        int result = 1;
        int denominator = 1;
        for (; n > r; n -= 1) {
            result *= n;
            if (denominator <= tmp) {
                // Each division is exact, because a product of d consecutive integers is divisible
                // by d!. Example: binomial(5,2) swaps to r=3, tmp=2; 5/1=5, then 5·4=20, 20/2=10.
                result /= denominator;
                denominator += 1;
            }
        }
        for (; denominator <= tmp; denominator++) {
            result /= denominator;
        }
        return result;
    }
}
