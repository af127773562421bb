/*
 * Checks storage permissions before calling npAccount.enterToy, which runs last on every path and
 * API level. On API 23 or later, read or write storage may not be granted. If so, and either
 * GameActivity.o(activity) is true or the write rationale may be shown, it sets the
 * GameActivity.m(activity) object to false. It then shows a modal popup asking for storage access
 * before continuing.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.epicgames.ue4.GameActivity;

public class EnterToyPermissionTask implements Runnable
{
	final GameActivity activity;

	public EnterToyPermissionTask(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void run()
	{
		if(Build.VERSION.SDK_INT >= 23)
		{
			GameActivity.Log.debug("[Toy] EnterToy: Check for EXTERNAL_STORAGE permission");

			int readPermissionCheck = ActivityCompat.checkSelfPermission(GameActivity.Get(), Manifest.permission.READ_EXTERNAL_STORAGE);
			int writePermissionCheck = ActivityCompat.checkSelfPermission(GameActivity.Get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if(readPermissionCheck != PackageManager.PERMISSION_GRANTED || writePermissionCheck != PackageManager.PERMISSION_GRANTED)
			{
				if(GameActivity.o(activity) || ActivityCompat.shouldShowRequestPermissionRationale(GameActivity.Get(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
				{
					GameActivity.m(activity).set(false);

					GameActivity.Log.debug("[Toy] EnterToy: Show Permission Guide");
					activity.ShowModalPopup("デバイス上で追加データを保存するために、「<b>ストレージ</b>」へのアクセスを許可しますか？");
					GameActivity.Log.debug("[Toy] EnterToy: Guide terminated");
				}
			}

			// Runs on API 23 or later whether or not a permission was missing or the popup
			// appeared.
			GameActivity.d(activity, false);
		}

		activity.npAccount.enterToy(GameActivity.a, GameActivity.p(activity));
	}
}
