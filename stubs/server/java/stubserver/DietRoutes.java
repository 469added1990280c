// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, diet plans, food and restaurants (#18).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class DietRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
