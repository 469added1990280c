// Stand-in for LocationClient of the Baidu location SDK (com.baidu.location), written for this app's calls: reads
// positions from Android's LocationManager (GPS when allowed, and the network provider) and hands them to the
// registered listeners on the main thread as BDLocation, with the street address from Android's Geocoder when the
// option asks for it ("all") and a geocoder is present.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
		if (started) {
			stopUpdates();
			startUpdates();
		}
	}

	public void start() {
		if (!started) {
			started = true;
			startUpdates();
			requestLocation();
		}
	}

	public void stop() {
		if (started) {
			started = false;
			stopUpdates();
		}
	}

	public boolean isStarted() {
		return started;
	}

	/** Reports the newest position the device knows, if any, at once. */
	public void requestLocation() {
		if (!started || locationManager == null) {
			return;
		}
		Location newest = null;
		for (String provider : providers()) {
			try {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null && (newest == null || last.getTime() > newest.getTime())) {
					newest = last;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission or no such provider: nothing known from it
			}
		}
		if (newest != null) {
			deliver(newest);
		}
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		return providers;
	}

	private void startUpdates() {
		if (locationManager == null || option.scanSpan < 1000) {
			return;
		}
		for (String provider : providers()) {
			try {
				locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission or no such provider: no updates from it
			}
		}
	}

	private void stopUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(updates);
		}
	}

	private void deliver(final Location location) {
		if (!"all".equals(option.addrType) || !Geocoder.isPresent()) {
			tell(new BDLocation(location, null));
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String addr = null;
				try {
					List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
							location.getLongitude(), 1);
					if (found != null && !found.isEmpty()) {
						Address a = found.get(0);
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
							sb.append(a.getAddressLine(i));
						}
						addr = sb.toString();
					}
				} catch (Exception e) {
					// no address for this fix
				}
				final BDLocation bdLocation = new BDLocation(location, addr);
				handler.post(new Runnable() {
					@Override
					public void run() {
						tell(bdLocation);
					}
				});
			}
		}).start();
	}

	private void tell(BDLocation location) {
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
