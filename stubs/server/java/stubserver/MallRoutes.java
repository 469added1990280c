// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, mall, orders, addresses and VIP.
//
// Orders are kept per user and stay unpaid ("in_checkout"): the payment service is a stand-in that never pays, and
// nothing here marks an order paid. VIP codes would be issued by a paid VIP order only, so none is ever made here.
//   shopping_mall/create_order, shopping_mall/get_order_byuid, shopping_mall/add_address,
//   membership_manager/membership_code_retrieve, membership_manager/activate_membership_code
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class MallRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		String p = r.path;
		if (!p.startsWith("shopping_mall/") && !p.startsWith("membership_manager/")) {
			return null;
		}
		int uid = s.ownerUid(r, "uid");
		if (p.equals("shopping_mall/create_order")) {
			return uid < 0 ? StubServer.error(401, "Access denied for user anonymous") : createOrder(s, r, uid);
		}
		if (p.equals("shopping_mall/get_order_byuid")) {
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : s.records("order")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> product = ((List<Map<String, Object>>) order.get("products")).get(0);
				if (order.get("uid").equals(uid) && (r.param("type").isEmpty() || r.param("type").equals(product.get("type")))) {
					mine.add(0, order);
				}
			}
			return StubServer.ok(StubServer.page(mine, r, "order_id"));
		}
		if (p.equals("shopping_mall/add_address")) {
			return uid < 0 ? StubServer.error(401, "Access denied for user anonymous") : addAddress(s, r, uid);
		}
		if (p.equals("membership_manager/membership_code_retrieve")) {
			List<Object> codes = new ArrayList<Object>();
			for (Map<String, Object> code : s.records("vip_code")) {
				if (code.get("uid").equals(uid)) {
					codes.add(code);
				}
			}
			return StubServer.ok(codes);
		}
		if (p.equals("membership_manager/activate_membership_code")) {
			for (Map<String, Object> code : s.records("vip_code")) {
				if (code.get("membership_number").equals(r.param("membership_number").trim())) {
					if (!"0".equals(code.get("status"))) {
						return StubServer.error(406, "The card had been used");
					}
					code.put("status", "1");
					code.put("use_time", String.valueOf(System.currentTimeMillis() / 1000));
					return StubServer.ok(Collections.singletonList(Boolean.TRUE));
				}
			}
			return StubServer.error(406, "no find this card");
		}
		return null;
	}

	/** An unpaid order of one product of the catalogue: its total is the price times the amount. */
	static Reply createOrder(StubServer s, Request r, int uid) {
		Map<String, Object> product = null;
		for (Map<String, Object> candidate : s.catalogue("products")) {
			if (String.valueOf(candidate.get("nid")).equals(r.param("nids[0]").trim())) {
				product = candidate;
			}
		}
		int amount = (int) StubServer.number(r.param("amounts[0]"), 0);
		if (product == null || amount < 1) {
			return StubServer.error(406, "Invalid product or amount");
		}
		double total = StubServer.number(String.valueOf(product.get("sell_price")), 0) * amount;
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("order_id", String.valueOf(s.nextId++));
		order.put("uid", uid);
		order.put("created", String.valueOf(System.currentTimeMillis() / 1000));
		order.put("order_status", "in_checkout");
		order.put("payment_method", r.param("payment_method"));
		order.put("product_count", String.valueOf(amount));
		order.put("order_total", String.format(Locale.ROOT, "%.2f", total));
		order.put("products", Collections.singletonList(product));
		s.records("order").add(order);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("order_id", order.get("order_id"));
		answer.put("order_total", order.get("order_total"));
		return StubServer.ok(answer);
	}

	/** Adds the address, or chooses the same one again, as the user's default; answers the user's addresses. */
	static Reply addAddress(StubServer s, Request r, int uid) {
		String[] keys = { "name", "address", "phone", "zip_code" };
		for (String key : keys) {
			if (r.param(key).trim().isEmpty()) {
				return StubServer.error(406, key + " is required");
			}
		}
		Map<String, Object> chosen = null;
		List<Object> mine = new ArrayList<Object>();
		for (Map<String, Object> address : s.records("address")) {
			if (address.get("uid").equals(uid)) {
				boolean same = true;
				for (String key : keys) {
					same &= r.param(key).trim().equals(address.get(key));
				}
				chosen = same ? address : chosen;
				address.put("is_default", "0");
				mine.add(address);
			}
		}
		if (chosen == null) {
			chosen = new LinkedHashMap<String, Object>();
			chosen.put("id", String.valueOf(s.nextId++));
			chosen.put("uid", uid);
			for (String key : keys) {
				chosen.put(key, r.param(key).trim());
			}
			s.records("address").add(chosen);
			mine.add(chosen);
		}
		chosen.put("is_default", "1");
		return StubServer.ok(mine);
	}
}
