package kr.co.callalin.android.sns.util;

import android.content.Context;

/**
 * Reads the SDK's strings in the platform's locale.
 */
public class NXLocalizedStringWrapper {

	private final Context context;

	public NXLocalizedStringWrapper(Context context) {
		this.context = context;
	}

	public String getString(int resId) {
		return context.getString(resId);
	}
}
