package com.brarenia.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Turns each fix into speed stats, cumulative distance and a route, then notifies receivers and
 * the callback.
 */
class SportService$MyLocationListenner implements BDLocationListener {

	private SportService service;
	SportService$MyLocationListenner(SportService service){
		this.service = service;
	}
	@Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // -1 marks that no location has been received yet
            if (service.speed == -1) {
                service.speed = location.getSpeed();
                service.avgSpeed = location.getSpeed();
                service.minSpeed = location.getSpeed();
                service.maxSpeed = location.getSpeed();
                service.speedCount = 1;
            } else {
                service.speed = location.getSpeed();
                // Running mean over the speedCount fixes so far. For example, avg 4 over
                // speedCount 2 plus a new speed of 7 gives (7 + 4·2) / 3 = 5.
                service.avgSpeed = (service.speed + service.avgSpeed * service.speedCount)
                        / ++service.speedCount;
                service.minSpeed = Math.min(service.speed, service.minSpeed);
                service.maxSpeed = Math.max(service.speed, service.maxSpeed);
            }
            service.locationData.latitude = location.getLatitude();
            service.locationData.longitude = location.getLongitude();
            service.locationData.accuracy = location.getRadius();
            // GeoPoint takes microdegrees: 39.915 becomes 39915000, and the cast truncates.
            GeoPoint point = new GeoPoint(
                    (int) (service.locationData.latitude * 1e6),
                    (int) (service.locationData.longitude * 1e6));
            // The first fix only sets the start. After that, points is non-empty, so its last
            // element is the previous fix and distance grows by the step from it to this one.
            if (service.startPoint == null) {
                service.startPoint = point;
            } else {
                service.distance += DistanceUtil.getDistance(
                        point, service.points.get(service.points.size() - 1));
            }
            service.lastPoint = point;
            service.points.add(point);
            GeoPoint[] array = new GeoPoint[service.points.size()];
            // The route is rebuilt from every point on each fix.
            service.route.customizeRoute(service.startPoint, service.lastPoint, service.points.toArray(array));
            // Resends the report on each fix until a reply moves state to 3.
            if (service.state == 2) {
                service.submitSport();

            }
            service.sendBroadcase("com.brarenia.location.LOCATION_READY");
            if (service.callback != null) {
                service.callback.onDistanceChanged((int) service.distance);

                if (location.hasAltitude()) {
                    service.altitude = location.getAltitude();
                    service.callback.onAltitudeChanged(service.altitude);

                }
            }
        }
    }
}
