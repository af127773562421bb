/*
 * Supplies device and account facts to the request layer by overriding NXToyPlatformInfo: locale,
 * country and UUID come from the account, the second UUID from the Android settings ANDROID_ID,
 * the model from Build, and the OS as a fixed code.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;

import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.locale.NXLocale.COUNTRY;
import kr.co.callalin.mdev.locale.NXLocale.LOCALE;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public class PlatformInfoProvider extends NXToyPlatformInfo
{
	final NPAccount account;

	public PlatformInfoProvider(NPAccount account)
	{
		this.account = account;
	}

	@Override
	public String getOS()
	{
		return "A";
	}

	@Override
	public LOCALE getLocale()
	{
		// Round-trips through the account's code so the value is returned as NXLocale's LOCALE
		// type.
		return NXLocale.getLocaleCode(this.account.getLocale().getLocaleCode());
	}

	@Override
	public COUNTRY getCountry()
	{
		return NXLocale.getCountryCode(this.account.getCountry().getCountryCode());
	}

	@Override
	public String getUuid()
	{
		return this.account.getUUID();
	}

	@Override
	public String getUuid2()
	{
		return Settings.Secure.getString(NPAccount.getContext(this.account).getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getModel()
	{
		return Build.MODEL;
	}
}
