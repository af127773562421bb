/*
 * The two request verbs a OneId request can be set to send.
 */
package kr.co.callalin.android.sns.api.request;

public enum HttpMethod {
    GET, POST
}
