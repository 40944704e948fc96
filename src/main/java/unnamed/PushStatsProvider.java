/*
 * Gives StatsProviderBase a StatsSource whose primary and secondary values are read on each call
 * from q.a(context).a() and q.a(context).b().
 */
package unnamed;

import android.content.Context;

public class PushStatsProvider extends StatsProviderBase {
    public PushStatsProvider(Context context) {
        super(context, new StatsSource() {
            @Override
            public long getPrimaryValue() {
                return com.xiaomi.push.service.q.a(context).a();
            }

            @Override
            public long getSecondaryValue() {
                return com.xiaomi.push.service.q.a(context).b();
            }
        });
    }

}
