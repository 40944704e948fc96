// Stand-in for the AMap search SDK's share search (a vendor service, not served here): a driving-route share
// request is answered on the main thread with AMap's public route link built from the request's two points and
// names (code 1000, as the SDK's success code).
package com.amap.api.services.share;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class ShareSearch {
    public interface OnShareSearchListener {
        void onPoiShareUrlSearched(String url, int rCode);

        void onLocationShareUrlSearched(String url, int rCode);

        void onNaviShareUrlSearched(String url, int rCode);

        void onBusRouteShareUrlSearched(String url, int rCode);

        void onWalkRouteShareUrlSearched(String url, int rCode);

        void onDrivingRouteShareUrlSearched(String url, int rCode);
    }

    public static class ShareFromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;
        private String fromName = "";
        private String toName = "";

        public ShareFromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }
    }

    public static class ShareDrivingRouteQuery {
        private final ShareFromAndTo fromAndTo;
        private final int mode;

        public ShareDrivingRouteQuery(ShareFromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    private OnShareSearchListener listener;

    public ShareSearch(Context context) throws AMapException {
    }

    public void setOnShareSearchListener(OnShareSearchListener listener) {
        this.listener = listener;
    }

    public void searchDrivingRouteShareUrlAsyn(ShareDrivingRouteQuery query) {
        ShareFromAndTo ft = query.fromAndTo;
        // The link is built locally here, while AMap's ShareSearch asks its server for the share
        // link.
        final String url = "https://uri.amap.com/navigation?from=" + point(ft.from, ft.fromName) + "&to="
                + point(ft.to, ft.toName) + "&mode=car&policy=" + query.mode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDrivingRouteShareUrlSearched(url, 1000);
            }
        });
    }

    private static String point(LatLonPoint p, String name) {
        return p.getLongitude() + "," + p.getLatitude() + "," + Uri.encode(name == null ? "" : name);
    }
}
