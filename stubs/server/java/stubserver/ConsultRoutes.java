// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, consultation, experts and articles (#21).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class ConsultRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
