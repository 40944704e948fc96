/*
 * Holds two byte arrays as a fixed pair of references; the constructor stores the arrays as given,
 * without copying them.
 */
package unnamed;

public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getSecond() {
        return second;
    }

    public byte[] getFirst() {
        return first;
    }
}
