// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, sport, steps and the live map.
//   geocoder/v2?location=<lat>,<lng>   stand-in for the map service's reverse geocoder, which can't be had here: the
//                                      nearest of seed-sport.json's places names the point, in the JSONP shape the
//                                      app unwraps (renderReverse&&renderReverse({...}))
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class SportRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		if (r.path.equals("geocoder/v2")) {
			return reverseGeocode(s, r.param("location"));
		}
		return null;
	}

	static Reply reverseGeocode(StubServer s, String location) {
		String[] at = location.split(",");
		double lat = StubServer.number(at[0], Double.NaN);
		double lng = StubServer.number(at.length > 1 ? at[1] : "", Double.NaN);
		Map<String, Object> nearest = null;
		double best = Double.MAX_VALUE;
		for (Map<String, Object> place : s.catalogue("places")) {
			double d = StubServer.distanceMetres(lat, lng, StubServer.number(StubServer.text(place, "lat"), 0),
					StubServer.number(StubServer.text(place, "lng"), 0));
			if (d < best) {
				best = d;
				nearest = place;
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		answer.put("status", nearest == null ? 1 : 0);
		result.put("formatted_address", nearest == null ? "" : nearest.get("name"));
		answer.put("result", result);
		return new Reply(200, "renderReverse&&renderReverse(" + StubServer.Json.write(answer) + ")");
	}
}
