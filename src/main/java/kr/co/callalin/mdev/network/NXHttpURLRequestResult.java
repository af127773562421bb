/*
 * The HTTP status code and body bytes that a delegate's onComplete receives.
 */
package kr.co.callalin.mdev.network;

public class NXHttpURLRequestResult {
    public int httpStatus;
    public byte[] bytes;
}
