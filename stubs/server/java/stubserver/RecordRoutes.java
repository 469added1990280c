// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, health records and the Bluetooth devices (#16).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class RecordRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
