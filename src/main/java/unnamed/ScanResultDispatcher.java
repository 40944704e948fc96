/*
 * A single shared dispatcher holds at most one listener. Setting a new listener replaces the old
 * one, and setting null stops delivery.
 */
package unnamed;

/**
 * 扫码枪(PDA)扫到的条码交给当前登记的接收者(页面的扫码回调)
 */
public final class ScanResultDispatcher {

    public interface Listener {
        void onScanResult(String code);
    }

    private static final ScanResultDispatcher INSTANCE = new ScanResultDispatcher();
    private Listener listener;

    public static ScanResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(String code) {
        // The field is read once into a local, so a concurrent setListener(null) cannot clear it
        // between the check and the call.
        Listener current = listener;
        if (current != null) {
            current.onScanResult(code);
        }
    }
}
