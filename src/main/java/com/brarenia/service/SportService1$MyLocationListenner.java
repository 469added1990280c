package com.brarenia.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Turns each fix into speed stats, cumulative distance and a route, then broadcasts.
 */
class SportService1$MyLocationListenner implements BDLocationListener {

	private SportService1 service;
	SportService1$MyLocationListenner(SportService1 service){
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
				// Running mean: avg 4 over speedCount 2 plus a new speed of 7 gives (7 + 4·2) / 3
				// = 5.
				service.avgSpeed = (service.speed + service.avgSpeed * service.speedCount)
						/ ++service.speedCount;
				service.minSpeed = Math.min(service.speed, service.minSpeed);
				service.maxSpeed = Math.max(service.speed, service.maxSpeed);
			}
			service.locationData.latitude = location.getLatitude();
			service.locationData.longitude = location.getLongitude();
			service.locationData.accuracy = location
					.getRadius();
			// Microdegrees: 39.915 becomes 39915000.
			GeoPoint point = new GeoPoint(
					(int) (service.locationData.latitude * 1e6),
					(int) (service.locationData.longitude * 1e6));
			// After the first fix, points is non-empty, so get(size - 1) is the previous fix.
			if (service.startPoint == null) {
				service.startPoint = point;
			} else {
				service.distance += DistanceUtil.getDistance(point,
						service.points.get(service.points.size() - 1));
			}
			service.lastPoint = point;
			service.points.add(point);
			GeoPoint[] array = new GeoPoint[service.points.size()];
			service.route.customizeRoute(service.startPoint,
					service.lastPoint, service.points.toArray(array));

			// Resends the report on each fix until a reply sets state 3.
			if (service.state == 2)
				service.submitSport();
			service.sendBroadcase("com.brarenia.location.LOCATION_READY");
			if (service.callback != null) {
				service.callback.onDistanceChanged((int) service.distance);
				// Altitude is recorded only while a callback is set.
				if (location.hasAltitude()) {
					service.altitude = location.getAltitude();
				}
			}
		}
	}
}
