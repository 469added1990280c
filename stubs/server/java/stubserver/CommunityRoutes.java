// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, community, groups, events and chat (#20).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class CommunityRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
