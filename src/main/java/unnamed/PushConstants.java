/*
 * Groups push action keys as string constants inside an annotation type whose uses are discarded
 * at compile time.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushAction {
        String REGISTER = "push_register";
        String TRANSMIT = "push_transmit";

        String NO_SHOW_BY_FOLD = "push_no_show_by_fold";
        String DELETE_BY_FOLD = "push_delete_by_fold";
    }
}
