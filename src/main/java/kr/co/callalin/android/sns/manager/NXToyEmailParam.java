/*
 * Holds the fields of one email account request, filled and read directly.
 */
package kr.co.callalin.android.sns.manager;

public class NXToyEmailParam {

	public String email;
	public String paswword;
	public String mode;
	public int loginType;
}
