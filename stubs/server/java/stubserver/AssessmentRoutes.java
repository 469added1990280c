// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, assessments, surveys and nutrition checks (#17).
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class AssessmentRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		return null;
	}
}
