/*
 * Callback through which an email account operation returns its result code, description and data.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

public interface NXToyEmailListener {

	void onComplete(int resultCode, String resultDescription, Bundle resultData);
}
