// Stand-in for the Daum OAuth library's OAuthUtils: present so the library is found.
package net.daum.mf.oauth.impl;

public class OAuthUtils {
}
