package unnamed;

/**
 * The corresponding value data class
 */
public class ValueData {

    public String value;

    public int code;

    // expiration time, one day after creation
    public long expiresAt;

    /**
     * @param value The value stored in this object
     * @param code  The code of this value
     */
    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        this.expiresAt = System.currentTimeMillis() + (24 * 3600 * 1000);
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
