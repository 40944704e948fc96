/*
 * Finds the last value an arithmetic progression reaches without passing its end bound, in int and
 * long forms, using a modulo kept in 0 to n - 1 for positive n.
 */
package unnamed;

import kotlin.internal.InlineOnly;

public final class ProgressionUtils {
    public static final int positiveModDiff(int divisor, int dividend, int n) {
        return positiveMod(positiveMod(divisor, n) - positiveMod(dividend, n), n);
    }

    public static final long positiveModDiffLong(long divisor, long dividend, long n) {
        return positiveModLong(positiveModLong(divisor, n) - positiveModLong(dividend, n), n);
    }

    @InlineOnly
    public static final int progressionLastInt(int first, int last, int step) {
        // With first 1, last 10 and step 4, positiveModDiff(10, 1, 4) is 1, giving 9 from 1, 5, 9.
        // Step -4 from 10 to 1 gives 1 + 1 = 2. An already empty range returns last as is.
        if (step > 0) {
            if (first < last) return last - ProgressionUtils.positiveModDiff(last, first, step);
            return last;
        } else if (step < 0) {
            if (first > last) return last + ProgressionUtils.positiveModDiff(first, last, -step);
            return last;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }

    }

    @InlineOnly
    public static final long progressionLastLong(long first, long last, long step) {
        if (step > 0L) {
            if (first < last) return last - ProgressionUtils.positiveModDiffLong(last, first, step);
            return last;
        } else if (step < 0L) {
            if (first > last) return last + ProgressionUtils.positiveModDiffLong(first, last, -step);
            return last;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }

    }

    public static final int positiveMod(int divisor, int n) {
        // Java's % keeps the dividend's sign, so -7 % 3 is -1, and adding 3 gives 2.
        int c = divisor % n;
        return c >= 0 ? c : c + n;
    }

    public static final long positiveModLong(long divisor, long n) {
        long c = divisor % n;
        return c >= 0L ? c : c + n;
    }
}
