/*
 * Reacts to a GetPolicy response before a purchase: it walks the returned policies and, at the
 * first one whose code is 2502 or 2504, opens the matching settlement-fund screen for result with
 * the item name, price and policy terms. Errors go straight to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundItemConfirmActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyPolicy;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyResultListener implements NPListener
{
	final NPAccount	account;
	final Activity	activity;
	final String		itemName;
	final String		itemPrice;
	final NPListener	listener;

	public PolicyResultListener(NPAccount account, Activity activity, String itemName, String itemPrice, NPListener listener)
	{
		this.account = account;
		this.activity = activity;
		this.itemName = itemName;
		this.itemPrice = itemPrice;
		this.listener = listener;
	}

	@Override
	public void onResult(NXToyResult r)
	{
		if(r.errorCode == 0)
		{
			// Success
			NXToyPolicyResult result = (NXToyPolicyResult)r;
			// The loop stops at the first code 2502 or 2504; each policy before it with any other
			// code sends its own empty GetPolicy result to the listener, so an empty list notifies
			// no one and, for example, policies with codes 1 then 2502 give one callback and then
			// a screen.
			int size = result.result.policy.size();
			for(int i = 0; i < size; i++)
			{
				NXToyPolicy p = result.result.policy.get(i);
				int code = p.code;
				String terms = NXJsonUtil.toJsonString(p.terms);

				if(code == 2502)
				{
					Intent intent = new Intent(this.activity, NXToySettlementFundActivity.class);
					intent.putExtra("itemName", this.itemName);
					intent.putExtra("itemPrice", this.itemPrice);
					intent.putExtra("policyTerms", terms);
					// The outcome arrives in the activity's onActivityResult under request code
					// 38950, which both screens share.
					this.activity.startActivityForResult(intent, 38950);
					break;
				}
				else if(code == 2504)
				{
					Intent intent = new Intent(this.activity, NXToySettlementFundItemConfirmActivity.class);
					intent.putExtra("itemName", this.itemName);
					intent.putExtra("itemPrice", this.itemPrice);
					intent.putExtra("policyTerms", terms);
					this.activity.startActivityForResult(intent, 38950);
					break;
				}
				else
				{
					NXToyResult result2 = new NXToyResult();
					result2.requestTag = NXToyRequestType.GetPolicy.getCode();
					this.listener.onResult(result2);
				}
			}
		}
		else
		{
			// Error
			this.listener.onResult(r);
		}
	}
}
