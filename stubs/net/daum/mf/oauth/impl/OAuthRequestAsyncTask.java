// Stand-in for the Daum OAuth library's OAuthRequestAsyncTask (a request result only names it).
package net.daum.mf.oauth.impl;

public class OAuthRequestAsyncTask {
}
