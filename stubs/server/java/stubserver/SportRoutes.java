// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, sport, steps and the live map (#19).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class SportRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
