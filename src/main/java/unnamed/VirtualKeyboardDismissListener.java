/*
 * Handles the keyboard dialog's cancel button. It reports a cancelled result with a single space
 * to the native side, sets the text of activity.i to one space, and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.epicgames.ue4.GameActivity;

// 키보드 취소 버튼 핸들링
public class VirtualKeyboardDismissListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	public VirtualKeyboardDismissListener(GameActivity _activity)
	{
		activity = _activity;
	}
	
	@Override
	public void onClick(DialogInterface di, int which) 
	{
		activity.nativeVirtualKeyboardResult(false, " ");
		activity.i.setText(" ");
		di.dismiss();
	}
}
