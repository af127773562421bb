/*
 * Auth listener for the share activity. onResult ignores the error code, message and data, so a
 * finished authentication triggers nothing here.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.toy.android.ui.etc.NXToyShareActivity;

public class NoOpAuthListener2 implements NXAuthListener {

    final NXToyShareActivity activity;

    public NoOpAuthListener2(NXToyShareActivity activity) {
        this.activity = activity;
    }

    @Override
  public void onResult(int error, String errorMessage, Bundle data) {
  }
}
