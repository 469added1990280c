// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, first-run setup wizard.
//   food_menu/recommend_food   the dishes of a home region (province, area): seed-wizard.json's regional_dishes,
//                              else the seed's general dishes
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class WizardRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		if (r.path.equals("food_menu/recommend_food")) {
			return regionalDishes(s, r.param("province"), r.param("area"));
		}
		return null;
	}

	/** [{"name":...}] of the region's dishes: the city's own where seeded, else the province's, else the general list. */
	private static Reply regionalDishes(StubServer s, String province, String area) {
		List<Map<String, Object>> found = null;
		for (Map<String, Object> region : s.catalogue("regional_dishes")) {
			Object name = region.get("region");
			if (name.equals(area) || (found == null && name.equals(province))) {
				found = new ArrayList<Map<String, Object>>();
				for (Object dish : (List<?>) region.get("dishes")) {
					Map<String, Object> d = new java.util.LinkedHashMap<String, Object>();
					d.put("name", dish);
					found.add(d);
				}
			}
		}
		return StubServer.ok(found != null ? found : s.catalogue("dishes"));
	}
}
