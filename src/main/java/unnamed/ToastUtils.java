package unnamed;

/** Another name of {@link ToastUtils2}. */
public class ToastUtils extends ToastUtils2 {
}
