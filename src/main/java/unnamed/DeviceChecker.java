/*
 * Returns true when any ABI the device supports starts with "arm", e.g. "arm64-v8a" or
 * "armeabi-v7a"; a device with only x86 ABIs gets false.
 */
package unnamed;

import android.os.Build;

/** Whether the X5 web core can run here: its cores are built for ARM only. */
public final class DeviceChecker {
    public static boolean isSupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }
}
