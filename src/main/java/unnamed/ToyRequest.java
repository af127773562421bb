/*
 * Final request subclass that adds nothing of its own. It forwards the session, request type and
 * tools to the base constructor so a request can be created directly.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public final class ToyRequest extends NXToyRequest {

    public ToyRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools) {
        super(session, type, tools);
    }
}
