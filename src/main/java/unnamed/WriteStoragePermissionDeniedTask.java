/*
 * When run, requests the write storage permission again through the activity, then shows a toast
 * saying writing permission was denied.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

public class WriteStoragePermissionDeniedTask implements Runnable
{
	final GameActivity activity;
	
	public WriteStoragePermissionDeniedTask(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void run() 
	{
		// "외부 저장소 쓰기" 권한 요청 처리 
		activity.AndroidThunkJava_RequestWriteStoragePermission();
		activity.AndroidThunkJava_ShowToastMessage("writing permission was denied.");
	}

}
