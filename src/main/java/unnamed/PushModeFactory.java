/*
 * Abstract factory that builds a PushMode from a Context and a string value.
 */
package unnamed;

import android.content.Context;

public abstract class PushModeFactory {
  public abstract PushMode createMode(Context context, String value);
}
