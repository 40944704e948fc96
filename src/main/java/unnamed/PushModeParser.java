/*
 * Generic interface that turns a Context, an integer type and an Intent into a BaseMode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

public interface PushModeParser<T> {
  BaseMode parseMode(Context context, int type, Intent intent);
}
