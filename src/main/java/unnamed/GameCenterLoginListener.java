/*
 * Handles a game-center login response. It tags the result with the LoginWithGameCenter request
 * code and records the new session on success. It then always forwards the result to the manager's
 * game-center login listener, so both outcomes reach the same next step.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class GameCenterLoginListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final String gcId;

	public GameCenterLoginListener(NXToyAuthManager authManager, String gcId)
	{
		this.authManager = authManager;
		this.gcId = gcId;
	}

	public void onComplete(NXToyResult result)
	{
		NXToyLoginResult loginResult = (NXToyLoginResult)result;
		loginResult.requestTag = NXToyRequestType.LoginWithGameCenter.getCode();

		if (loginResult.errorCode == 0)
		{
			NXToySession session = NXToyAuthManager.getSessionManager(this.authManager).getSession();
			// The same game id is stored as both gcId and gpgId, while npSN and npToken are copied
			// from the response.
			session.setType(9998);
			session.setGcId(this.gcId);
			session.setGpgId(this.gcId);
			session.setNpsn(loginResult.result.npSN);
			session.setNPToken(loginResult.result.npToken);
		}

		NXToyAuthManager.getGameCenterLoginListener(this.authManager).onComplete(result);
	}
}
