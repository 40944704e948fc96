/*
 * Decoded item holding two digits, each from 0 to MAX_DIGIT, where the value 10 is what the
 * is...Empty methods test for. The constructor throws FormatException for any digit outside that
 * range. getValue combines the digits as first * 10 + second, so 3 and 7 give 37, and it does not
 * use the value given to the constructor.
 */
package unnamed;

import com.google.zxing.FormatException;

public final class TwoDigitValue extends DecodedItem {

    public static final int MAX_DIGIT = 10;

    public final int first;
    public final int second;

    public TwoDigitValue(int value, int first, int second) throws FormatException {
        super(value);
        if (first < 0 || first > MAX_DIGIT || second < 0 || second > MAX_DIGIT) {
            throw FormatException.getFormatInstance();
        }
        this.first = first;
        this.second = second;
    }

    public int getValue() {
        // A digit of 10 still counts in the sum: 10 and 4 give 104.
        return first * 10 + second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public boolean isFirstEmpty() {
        return first == MAX_DIGIT;
    }

    public boolean isSecondEmpty() {
        return second == MAX_DIGIT;
    }

    public boolean hasEmpty() {
        return first == MAX_DIGIT || second == MAX_DIGIT;
    }
}
