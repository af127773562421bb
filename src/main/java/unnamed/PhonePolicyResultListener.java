/*
 * Turns a policy lookup into a yes or no answer for the listener. It reports success when the
 * returned list holds policy 2505 and error 93000 when it does not. An error from the lookup
 * itself is passed through unchanged.
 */
package unnamed;

import java.util.List;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyPolicy;
import kr.co.callalin.toy.listener.NPListener;

public class PhonePolicyResultListener implements NPListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;

	public PhonePolicyResultListener(NXToyAuthManager authManager, NPListener listener)
	{
		this.authManager = authManager;
		this.listener = listener;
	}

	public void onResult(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			NXToyPolicyResult checkPolicyResult = (NXToyPolicyResult)result;
			List<NXToyPolicy> policyList = checkPolicyResult.result.policy;
			// policyCount is 0 for a null list, so null and empty lists both skip the scan and
			// give 93000.
			int policyCount = (policyList != null) ? policyList.size() : 0;
			boolean policyCheck = false;
			// Succeeds only if policy 2505 is in the list
			if ((policyList != null) && (policyCount != 0))
			{
				// Example: codes [100, 2505, 300] stop at the second entry and report success,
				// while [100, 300] are scanned to the end and report 93000.
				for (NXToyPolicy policy : policyList)
				{
					if (policy.code != 2505)
						continue;
					policyCheck = true;
					break;
				}

			}

			if (policyCheck)
			{
				this.listener.onResult(new NXToyResult(0, "success", ""));
			}
			else
			{
				NXLog.debug("Not found policy");
				this.listener.onResult(new NXToyResult(93000, "Not found policy", ""));
			}
		}
		else
		{
			NXLog.debug(result.toString());
			this.listener.onResult(result);
		}
	}
}
