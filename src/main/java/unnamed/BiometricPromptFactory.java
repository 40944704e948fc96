/*
 * Returns a fresh platform BiometricPrompt.Builder for the given context, with nothing else
 * configured on it.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricPromptFactory {
  public static BiometricPrompt.Builder createBuilder(Context context) {
    return new BiometricPrompt.Builder(context);
  }
}
