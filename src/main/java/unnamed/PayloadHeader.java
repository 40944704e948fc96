/*
 * Immutable pair of a byte type and an int value; the no-argument constructor sets both to zero.
 */
package unnamed;

public final class PayloadHeader {
    public final byte type;
    public final int value;

    public PayloadHeader() {
        this((byte) 0,0);
    }
    public PayloadHeader(byte type, int value) {
        this.type = type;
        this.value = value;
    }
}
