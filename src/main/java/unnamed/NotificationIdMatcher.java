/*
 * Matches a notification when iP0.e(tag, id) equals its id. A negative id or a null notification
 * never matches.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

public class NotificationIdMatcher extends vM0 {
  public int id;
  public String tag;

  public NotificationIdMatcher(int id, String tag) {
    this.id = id;
    this.tag = tag;
  }

  @Override
  public int a() {
    return 1;
  }

  @Override
  public boolean d(StatusBarNotification sbn) {
    if (id < 0 || sbn == null) {
      return false;
    }
    return iP0.e(tag, id) == sbn.getId();
  }
}
