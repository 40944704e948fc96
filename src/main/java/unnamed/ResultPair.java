package unnamed;

public final class ResultPair {
    public final EventDispatcher first;
    public final Object second;

    public ResultPair(EventDispatcher event, Object result) {
        this.first = event;
        this.second = result;
    }
}
