/*
 * Gson TypeToken capturing ArrayList<Integer> for deserializing JSON into a list of integers;
 * account is only held.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.npaccount.NPAccount;

public class IntegerListTypeToken extends TypeToken<ArrayList<Integer>>
{
	final NPAccount account;

	public IntegerListTypeToken(NPAccount account)
	{
		this.account = account;
	}
}
