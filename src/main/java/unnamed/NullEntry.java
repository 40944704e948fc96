/*
 * A Described that always reports itself empty and returns null as its message.
 */
package unnamed;

public class NullEntry implements Described {

    public NullEntry() {

    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
