// Stand-in for the AMap search SDK (not served here): a route search's result (the app reads none of it).
package com.amap.api.services.route;

public class DriveRouteResult {
}
