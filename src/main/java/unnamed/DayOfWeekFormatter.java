/*
 * Turns a ThreeTen DayOfWeek into display text, with one shared default implementation.
 */
package unnamed;

import org.threeten.bp.DayOfWeek;

public interface DayOfWeekFormatter {

    public static final DayOfWeekFormatter DEFAULT = new DayOfWeekFormatterImpl();

    public abstract CharSequence getDisplayName (DayOfWeek dow);

}
