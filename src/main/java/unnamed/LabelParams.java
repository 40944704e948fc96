/*
 * Mutable holder of a code, a minimum and maximum value, row and column counts, a label and flags,
 * read and written through plain getters and setters. The constructor sets only code, minValue and
 * maxValue. rows, columns and flags stay 0 and label stays null until their setters are called.
 * Setters store values as given, with no range checks.
 */
package unnamed;

public class LabelParams {
    public int code;
    public int minValue;
    public int maxValue;
    public int rows;
    public int columns;
    public String label;
    public int flags;

    public LabelParams(int code, int minValue, int maxValue) {
        this.code = code;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getFlags() {
        return flags;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
