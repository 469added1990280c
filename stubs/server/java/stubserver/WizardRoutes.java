// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, first-run setup wizard (#15).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class WizardRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
