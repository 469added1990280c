// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, home page, More and Explore (#13).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class HomeRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
