package unnamed;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.threeten.bp.jdk8.Jdk8Methods;

public final class DecimalStyle {

    public static final DecimalStyle DEFAULT = new DecimalStyle('0', '+', '-', '.');

    public static final ConcurrentMap<Locale, DecimalStyle> CACHE = new ConcurrentHashMap<Locale, DecimalStyle>(16, 0.75f, 2);

    /**
     * The character that represents zero.
     */
    public final char zeroDigit;
    /**
     * The character that represents the positive sign.
     */
    public final char positiveSign;
    /**
     * The character that represents the negative sign.
     */
    public final char minusSign;
    /**
     * The character that represents the decimal point.
     */
    public final char decimalSeparator;

    //-----------------------------------------------------------------------

    /**
     * Lists all the locales that are supported.
     */
    public static Set<Locale> getAvailableLocales() {
        Locale[] l = DecimalFormatSymbols.getAvailableLocales();
        return new HashSet<Locale>(Arrays.asList(l));
    }

    /**
     * Obtains the <code>DecimalStyle</code> for the default locale.
     */
    public static DecimalStyle forDefaultLocale() {
        return forLocale(Locale.getDefault());
    }

    /**
     * Obtains the <code>DecimalStyle</code> for the specified locale.
     */
    public static DecimalStyle forLocale(Locale locale) {
        Jdk8Methods.requireNonNull(locale, "locale");
        ConcurrentMap<Locale, DecimalStyle> cache = CACHE;
        DecimalStyle info = cache.get(locale);
        if (info == null) {  // not synchronized, may have duplicate
            cache.putIfAbsent(locale, createForLocale(locale));
            info = cache.get(locale);
        }
        return info;
    }

    public static DecimalStyle createForLocale(Locale locale) {
        DecimalFormatSymbols oldSymbols = DecimalFormatSymbols.getInstance(locale);
        char zeroDigit = oldSymbols.getZeroDigit();
        char minusSign = oldSymbols.getMinusSign();
        char decimalSeparatorChar = oldSymbols.getDecimalSeparator();
        if (zeroDigit == '0' && minusSign == '-' && decimalSeparatorChar == '.') {
            return DEFAULT;
        }
        return new DecimalStyle(zeroDigit, '+', minusSign, decimalSeparatorChar);
    }

    //-----------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param zeroChar          the character to use for the digit of zero
     * @param positiveSignChar  the character to use for the positive sign
     * @param negativeSignChar  the character to use for the negative sign
     * @param decimalPointChar  the character to use for the decimal point
     */
    public DecimalStyle(char zeroChar, char positiveSignChar, char negativeSignChar, char decimalPointChar) {
        this.zeroDigit = zeroChar;
        this.positiveSign = positiveSignChar;
        this.minusSign = negativeSignChar;
        this.decimalSeparator = decimalPointChar;
    }

    /**
     * Converts the input numeric text to the internationalized form using the zero character.
     *
     * @param numericText  the text, consisting of digits 0 to 9, to convert, not null
     * @return the internationalized text, not null
     */
    public String localize(String numericText) {
        int diff = zeroDigit - '0';
        if (diff == 0) {
            return numericText;
        }
        char[] array = numericText.toCharArray();
        for (int i = 0; i < array.length; i++) {
            array[i] += diff;
        }
        return new String(array);
    }

    //-----------------------------------------------------------------------

    /**
     * Converts a localized digit character to its numeric value using the zero character.
     *
     * @param localizedDigit  the localized digit character
     * @return the digit value from 0 to 9, or -1 if the character is not a digit
     */
    public int convertToDigit(char localizedDigit) {
        int val = localizedDigit - zeroDigit;
        return (val >= 0 && val <= 9 ? val : -1);
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the character that represents zero.
     * <p>
     * The character used to represent digits may vary by culture.
     * This method specifies the zero character to use, which implies the characters for one to nine.
     *
     * @return the character for zero
     */
    public char getZeroDigit() {
        return zeroDigit;
    }

    /**
     * Returns a copy of the info with a new character that represents zero.
     * <p>
     * The character used to represent digits may vary by culture.
     * This method specifies the zero character to use, which implies the characters for one to nine.
     *
     * @param zeroChar  the character for zero
     * @return a copy with the new character, or this instance if unchanged, not null
     */
    public DecimalStyle withZeroDigit(char zeroChar) {
        if (zeroChar == zeroDigit) {
            return this;
        }
        return new DecimalStyle(zeroChar, positiveSign, minusSign, decimalSeparator);
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the character that represents the positive sign.
     * <p>
     * The character used to represent a positive number may vary by culture.
     * This method specifies the character to use.
     *
     * @return the character for the positive sign
     */
    public char getPositiveSign() {
        return positiveSign;
    }

    /**
     * Returns a copy of the info with a new character that represents the positive sign.
     * <p>
     * The character used to represent a positive number may vary by culture.
     * This method specifies the character to use.
     *
     * @param positiveSignChar  the character for the positive sign
     * @return a copy with the new character, or this instance if unchanged, not null
     */
    public DecimalStyle withPositiveSign(char positiveSignChar) {
        if (positiveSignChar == positiveSign) {
            return this;
        }
        return new DecimalStyle(zeroDigit, positiveSignChar, minusSign, decimalSeparator);
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the character that represents the negative sign.
     * <p>
     * The character used to represent a negative number may vary by culture.
     * This method specifies the character to use.
     *
     * @return the character for the negative sign
     */
    public char getMinusSign() {
        return minusSign;
    }

    /**
     * Returns a copy of the info with a new character that represents the negative sign.
     * <p>
     * The character used to represent a negative number may vary by culture.
     * This method specifies the character to use.
     *
     * @param negativeSignChar  the character for the negative sign
     * @return a copy with the new character, or this instance if unchanged, not null
     */
    public DecimalStyle withMinusSign(char negativeSignChar) {
        if (negativeSignChar == minusSign) {
            return this;
        }
        return new DecimalStyle(zeroDigit, positiveSign, negativeSignChar, decimalSeparator);
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the character that represents the decimal point.
     * <p>
     * The character used to represent a decimal point may vary by culture.
     * This method specifies the character to use.
     *
     * @return the character for the decimal point
     */
    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    /**
     * Returns a copy of the info with a new character that represents the decimal point.
     * <p>
     * The character used to represent a decimal point may vary by culture.
     * This method specifies the character to use.
     *
     * @param decimalPointChar  the character for the decimal point
     * @return a copy with the new character, or this instance if unchanged, not null
     */
    public DecimalStyle withDecimalSeparator(char decimalPointChar) {
        if (decimalPointChar == decimalSeparator) {
            return this;
        }
        return new DecimalStyle(zeroDigit, positiveSign, minusSign, decimalPointChar);
    }

    //-----------------------------------------------------------------------
    /**
     * Checks whether this instance equals another.
     *
     * @return true if equal, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecimalStyle) {
            DecimalStyle other = (DecimalStyle) obj;
            return (this.zeroDigit == other.zeroDigit && this.positiveSign == other.positiveSign &&
                    this.minusSign == other.minusSign && this.decimalSeparator == other.decimalSeparator);
        }
        return false;
    }

    /**
     * A hash code for this DecimalStyle.
     *
     * @return a suitable hash code
     */
    @Override
    public int hashCode() {
        return zeroDigit + positiveSign + minusSign + decimalSeparator;
    }

    //-----------------------------------------------------------------------
    /**
     * Returns a string describing this DecimalStyle.
     *
     * @return a string description, not null
     */
    @Override
    public String toString() {
        return "DecimalStyle[" + zeroDigit + positiveSign + minusSign + decimalSeparator + "]";
    }

}
