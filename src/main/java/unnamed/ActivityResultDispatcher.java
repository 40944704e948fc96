/*
 * Static entry points that take a ResultHost along with either an activity result's request code,
 * result code and optional Intent, or a permission request code with optional permission and grant
 * arrays.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Activity Result Dispatcher
 */
public final class ActivityResultDispatcher {
    public static void dispatchActivityResult(ResultHost host, int requestCode, int resultCode, @Nullable Intent data) {
    }

    public static void dispatchPermissionResult(ResultHost host, int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
    }
}
