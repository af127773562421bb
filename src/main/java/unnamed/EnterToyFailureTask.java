/*
 * Runs on the UI thread after a failed enterToy result and picks a reaction from the error code.
 * On API 23 or later with code 92000, it shows a popup pointing to the device's app settings, but
 * only when the write storage rationale can no longer be shown. In every other case it shows the
 * error text and code as a toast.
 */
package unnamed;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;

class EnterToyFailureTask implements Runnable 
{
	final NexonToyEnterListener owner;
	final NXToyResult result;
	
	EnterToyFailureTask(NexonToyEnterListener _owner, NXToyResult _result)
	{
		owner = _owner;
		result = _result;
	}
	
	@Override
	public void run() 
	{
		// Codes 10006 and -9 are skipped entirely, so for them there is no popup, no log and no
		// set(true) call on GameActivity.m(owner.activity).
		if(result.errorCode != 10006 && result.errorCode != -9)
		{
			if(GameActivity.ANDROID_BUILD_VERSION >= 23 && result.errorCode == 92000)
			{
				// If the rationale can still be shown for code 92000, nothing is displayed, yet
				// the log and set(true) below still run.
				if(!ActivityCompat.shouldShowRequestPermissionRationale(GameActivity.Get(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
				{
					owner.activity.ShowModalPopupWithDetailSettings("アクセスを拒否してしまった場合は、デバイス上の<b>アプリケーションの設定</b>でアクセスを許可することができます。");
				}
			}
			else
			{
				owner.activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText, result.errorCode));
			}
			
			GameActivity.Log.debug("[Toy] EnterToy Canceled :" + result.toString());
			GameActivity.m(owner.activity).set(true);
		}
	}
	
}
