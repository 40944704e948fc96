package unnamed;

public class NullEntry implements Described {

    public NullEntry() {

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
