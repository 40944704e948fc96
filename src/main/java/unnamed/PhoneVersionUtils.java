/*
 * Classifies the running Android device from Build.BRAND, Build.MODEL, Build.MANUFACTURER and
 * Build.DISPLAY. Model and display text are upper-cased with Locale.ROOT before prefix, character
 * or substring tests. isCompatibilityDevice chooses one per-brand model check from the brand name
 * and returns that check's answer. Most Thailand variants call a brand's model check, then add
 * tests on display text, model text, the "ro.product.csc" system property (read through
 * SystemPropertyUtils) and the default locale's country. No state is kept, and every method
 * rereads the build fields on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import android.os.Build;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

@SourceDebugExtension("SMAP\nPhoneVersionGlobalUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PhoneVersionGlobalUtils.kt\ncom/prinenex/work/base/util/PhoneVersionGlobalUtils\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,168:1\n1755#2,3:169\n1755#2,3:172\n1755#2,3:175\n*S KotlinDebug\n*F\n+ 1 PhoneVersionGlobalUtils.kt\ncom/prinenex/work/base/util/PhoneVersionGlobalUtils\n*L\n87#1:169,3\n88#1:172,3\n125#1:175,3\n*E\n")
public final class PhoneVersionUtils {
    /**
     * The methods read no instance fields, so this one object, built in the static block, serves
     * every call.
     */
    @NotNull
    public static final PhoneVersionUtils INSTANCE;

    static {
        PhoneVersionUtils phoneVersionGlobalUtils = new PhoneVersionUtils();
        INSTANCE = phoneVersionGlobalUtils;
    }
    /**
     * Brand comparisons ignore case, and the order of tests sets priority: Honor, then vivo/iQOO,
     * oppo, Huawei, xiaomi/redmi, samsung, then the Tecno check for any other brand. None of the
     * Thailand checks are called from here.
     */
    public final boolean isCompatibilityDevice() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // A null brand throws NullPointerException here, before any comparison.
        Intrinsics.checkNotNull(brand);
        if (StringsKt.equals(brand, "HONOR", true)) {
            return this.isHonorNModel();
        }
        if (!StringsKt.equals(brand, "vivo", true) && !StringsKt.equals(brand, "iQOO", true)) {
            if (StringsKt.equals(brand, "oppo", true)) {
                return this.isOppoModel();
            }
            // Huawei needs both brand and manufacturer. A "huawei" brand with another manufacturer
            // falls through to the Tecno check, which returns false because the brand is not
            // "tecno".
            if (StringsKt.equals(brand, "huawei", true)) {
                Intrinsics.checkNotNull(manufacturer);
                if (StringsKt.equals(manufacturer, "huawei", true)) {
                    return this.isHuaweiLegacyModel();
                }
            }
            if (!StringsKt.equals(brand, "xiaomi", true) && !StringsKt.equals(brand, "redmi", true)) {
                if (StringsKt.equals(brand, "samsung", true)) {
                    return this.isSamsungModel();
                }
                // Yields whatever isTecnoKj5 returns, so any brand not matched above is true only
                // for that exact Tecno model.
                return this.isTecnoDevice() ? this.isTecnoDevice() : false;
            }
            return this.isModelCodeG();
        }
        return this.isVivoModel();
    }

    /**
     * Uses the model code before its first dash. For example, "NTH-NX9" gives "NTH", which starts
     * with "N" and not "AN", so the result is true.
     */
    public final boolean isHonorNModel() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        // With no dash, the third argument makes the whole model the prefix. A model that begins
        // with "-" gives an empty prefix, which the length test then rejects.
        String modelPrefix = StringsKt.substringBefore(model1, "-", model1);
        return modelPrefix.length() > 0 && StringsKt.startsWith(modelPrefix, "N", false) && !StringsKt.startsWith(modelPrefix, "AN", false);
    }

    public final boolean isHonorThailand() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, "DISPLAY");
        String display1 = display.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(display1, "toUpperCase(...)");
        // An absent property falls back to the empty default, so the "TH" prefix test is simply
        // false.
        String cscCode = SystemPropertyUtils.INSTANCE.get("ro.product.csc", "").toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(cscCode, "toUpperCase(...)");
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String deviceCountryCode = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(deviceCountryCode, "toUpperCase(...)");
        // All three parts must hold: an Honor N model, at least one "TH" marker, and a
        // default-locale country of exactly "TH". The markers are substring tests, so "NTH-NX9"
        // satisfies the model test through its "NTH" prefix even without a csc value.
        return this.isHonorNModel() && (StringsKt.startsWith(cscCode, "TH", false) || StringsKt.contains(display1, "TH", false) || StringsKt.contains(model1, "TH", false)) && Intrinsics.areEqual(deviceCountryCode, "TH");
    }

    /**
     * Checks the model code before the first dash against the included prefixes L, E and G, then
     * the excluded prefixes AL and AN. For example, "ELE-L29" gives "ELE", which starts with "E"
     * and with neither AL nor AN, so the result is true.
     */
    public final boolean isHuaweiLegacyModel() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        Set set = SetsKt.setOf(new String[]{"L", "E", "G"});
        Set set1 = SetsKt.setOf(new String[]{"AL", "AN"});
        String modelPrefix = StringsKt.substringBefore(model1, "-", model1);
        boolean hasSeriesPrefix = false;
        // Prefixes shorter than two characters are rejected before any set test, e.g. "L-29" gives
        // "L".
        if (modelPrefix.length() < 2) {
            return false;
        } else {
            // Leaves the first loop as soon as one included prefix matches. If the set runs out
            // with no match, hasSeriesPrefix stays false and the next test returns false.
            Iterator iterator = set.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    String code = (String)element;
                    if (!StringsKt.startsWith(modelPrefix, code, false)) {
                        continue;
                    }

                    hasSeriesPrefix = true;
                }

                if (!hasSeriesPrefix) {
                    return false;
                }

                // a prefix in the excluded set disqualifies the model
                iterator = set1.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                } while(!StringsKt.startsWith(modelPrefix, (String)iterator.next(), false));

                return false;
            }
        }
    }

    public final boolean isHuaweiThailand() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, "DISPLAY");
        String display1 = display.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(display1, "toUpperCase(...)");
        // Same csc read as the Honor check, with an empty default when the property is unset.
        String cscCode = SystemPropertyUtils.INSTANCE.get("ro.product.csc", "").toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(cscCode, "toUpperCase(...)");
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String deviceCountryCode = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(deviceCountryCode, "toUpperCase(...)");
        // Same three-part rule as isHonorThailand, built on the Huawei legacy model test.
        return this.isHuaweiLegacyModel() && (StringsKt.startsWith(cscCode, "TH", false) || StringsKt.contains(display1, "TH", false) || StringsKt.contains(model1, "TH", false)) && Intrinsics.areEqual(deviceCountryCode, "TH");
    }

    /**
     * Pure prefix test on the upper-cased model. For example, "CPH2371" is true and a model
     * without the CPH or OPG prefix is false.
     */
    public final boolean isOppoModel() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        return StringsKt.startsWith(model1, "CPH", false) || StringsKt.startsWith(model1, "OPG", false);
    }

    public final boolean isOppoThailand() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String deviceCountryCode = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(deviceCountryCode, "toUpperCase(...)");
        // Uses only the model rule and the locale country; display text and the csc property play
        // no part here.
        return this.isOppoModel() && Intrinsics.areEqual(deviceCountryCode, "TH");
    }

    /**
     * A model starting "SM-" that contains any of B, F, N, U or M anywhere counts. Otherwise the
     * answer falls back to the brand equalling "Galaxy", ignoring case.
     */
    public final boolean isSamsungModel() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String brand = Build.BRAND;
        Set intermediateCodes = SetsKt.setOf(new String[]{"B", "F", "N", "U", "M"});
        boolean hasRegionCode = false;
        // The scan runs only for models with the "SM-" prefix. Other models skip straight to the
        // brand fallback.
        if (StringsKt.startsWith(model1, "SM-", false) && (!Objects.nonNull(intermediateCodes) || !intermediateCodes.isEmpty())) {
            Iterator iterator = intermediateCodes.iterator();

            // The set keeps the order B, F, N, U, M, and the loop stops at the first hit. For
            // "SM-A515F", "B" is absent and "F" is found, so hasRegionCode becomes true.
            while(iterator.hasNext()) {
                String code = (String)iterator.next();
                if (StringsKt.contains(model1, code, false)) {
                    hasRegionCode = true;
                    break;
                }
            }
        }

        boolean result;
        // The brand is read and null-checked only when no region code was found, so a null brand
        // throws only on this path.
        if (!hasRegionCode) {
            Intrinsics.checkNotNull(brand);
            result = StringsKt.equals(brand, "Galaxy", true);
        } else {
            result = true;
        }

        return result;
    }

    public final boolean isSamsungThailand() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, "DISPLAY");
        String display1 = display.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(display1, "toUpperCase(...)");
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String deviceCountryCode = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(deviceCountryCode, "toUpperCase(...)");
        // Unlike the Honor and Huawei variants, this one has no csc property test, only
        // display/model "TH" and the locale country.
        return this.isSamsungModel() && (StringsKt.contains(display1, "TH", false) || StringsKt.contains(model1, "TH", false)) && Intrinsics.areEqual(deviceCountryCode, "TH");
    }

    /**
     * Exact equality on both fields after case folding. "Tecno KJ5" matches, but "TECNO KJ5 PRO"
     * does not.
     */
    public final boolean isTecnoKj5() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        String brand1 = brand.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(brand1, "toLowerCase(...)");
        return Intrinsics.areEqual(brand1, "tecno") && Intrinsics.areEqual(model1, "TECNO KJ5");
    }

    public final boolean isTecnoDevice() {
        return this.isTecnoKj5();
    }

    /**
     * The return holds three alternatives, since && binds tighter than ||. The first is the
     * five-character rule, e.g. "V2309" is true while "V2309A" has six characters and fails. The
     * second is the exact model "V2458A". The third is a brand equal to "X200s", ignoring case.
     */
    public final boolean isVivoModel() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String brand = Build.BRAND;
        // five-character "V" models, except those with an "A" or "T" code
        return StringsKt.startsWith(model1, "V", false) && model1.length() == 5 && !StringsKt.contains(model1, "A", false) && !StringsKt.contains(model1, "T", false) || Intrinsics.areEqual(model1, "V2458A") || StringsKt.equals(brand, "X200s", true);
    }

    public final boolean isVivoThailand() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, "DISPLAY");
        String display1 = display.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(display1, "toUpperCase(...)");
        // Needs only a model starting with "V" plus "TH" in the display or model text. This
        // variant neither calls isVivoModel nor checks the locale country.
        return StringsKt.startsWith(model1, "V", false) && (StringsKt.contains(display1, "TH", false) || StringsKt.contains(model1, "TH", false));
    }

    /**
     * Tests one fixed position: the seventh character (index 6) must be 'G'. For example,
     * "ABCDEFG1" is true, while "ABCDEF" is false because it is too short.
     */
    public final boolean isModelCodeG() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        // The length test runs first, so charAt(6) is never called on a shorter string.
        return model1.length() >= 7 && model1.charAt(6) == 'G';
    }

    public final boolean isModelCodeGThailand() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String model1 = model.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(model1, "toUpperCase(...)");
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, "DISPLAY");
        String display1 = display.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(display1, "toUpperCase(...)");
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String deviceCountryCode = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(deviceCountryCode, "toUpperCase(...)");
        // Same pattern as isSamsungThailand: the model-code rule, a "TH" substring in the display
        // or model, and a locale country of "TH".
        return this.isModelCodeG() && (StringsKt.contains(display1, "TH", false) || StringsKt.contains(model1, "TH", false)) && Intrinsics.areEqual(deviceCountryCode, "TH");
    }
}
