// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, mall, orders, addresses and VIP (#22).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class MallRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
