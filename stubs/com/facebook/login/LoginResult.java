// Stand-in for the Facebook SDK's LoginResult: the outcome of a Facebook login (callers only pass
// it on).
package com.facebook.login;

public class LoginResult {
}
