// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, account and settings (#14).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class AccountRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
