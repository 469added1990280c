// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, health records and the Bluetooth devices.
// (health_track, yueyou_health_history and health_assessment are answered in StubServer itself.)
//   yueyouhomepage   the dashboard's health indicators, from the user's newest readings and profile
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class RecordRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		if (r.path.equals("yueyouhomepage") && r.method.equals("POST")) {
			return homePage(s, r);
		}
		return null;
	}

	/**
	 * health_indicators: weight, body fat and BMI with their level ("1" low, "2" normal, "3" high, "4" very high),
	 * and the newest total cholesterol, fasting blood sugar and blood pressure ("--" where none was recorded).
	 */
	static Reply homePage(StubServer s, Request r) {
		int uid = s.ownerUid(r, "uid");
		if (uid < 0) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, String> phr = s.users.get(uid).phr;
		double h = StubServer.heightCm(phr) / 100;
		double weight = s.newest(uid, "weight");
		if (weight == 0) {
			weight = StubServer.number(StubServer.get(phr, "weight"), 0);
		}
		double bmi = h > 0 && weight > 0 ? Math.round(weight / (h * h) * 10) / 10.0 : 0;
		String bmiLevel = bmi == 0 ? "2" : bmi < 18.5 ? "1" : bmi < 24 ? "2" : bmi < 28 ? "3" : "4";
		double bodyFat = s.newest(uid, "body_fat");
		boolean man = "man".equals(StubServer.get(phr, "gender"));
		Map<String, Object> indicators = new LinkedHashMap<String, Object>();
		indicators.put("weight", indicator(String.valueOf(StubServer.numeric(String.valueOf(weight))), bmiLevel));
		indicators.put("body_fat", indicator(bodyFat, bodyFat > (man ? 25 : 30) ? "3" : "2"));
		indicators.put("BMI", indicator(bmi, bmiLevel));
		double tc = s.newest(uid, "cholesterol");
		double fbg = s.newest(uid, "FBG");
		long sys = (long) s.newest(uid, "systolic_pressure");
		long dia = (long) s.newest(uid, "diastolic_pressure");
		indicators.put("blood_fat", indicator(tc == 0 ? "--" : String.valueOf(StubServer.numeric(String.valueOf(tc))), null));
		indicators.put("blood_sugar", indicator(fbg == 0 ? "--" : String.valueOf(StubServer.numeric(String.valueOf(fbg))), null));
		indicators.put("blood_pressure", indicator(sys == 0 ? "--" : sys + "/" + dia, null));
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("health_indicators", indicators);
		return StubServer.ok(page);
	}

	static Map<String, Object> indicator(Object value, String level) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("value", value);
		if (level != null) {
			m.put("level", level);
		}
		return m;
	}
}
