package kr.co.callalin.mdev.network;

/**
 * Receives what an NXHttpURLRequest gets back: each chunk of the body as it arrives, then the whole
 * result, or the exception that stopped it.
 */
public interface NXHttpURLRequestDelegate {
    void onComplete(NXHttpURLRequestResult result);

    void onError(Exception e);

    void onDataReceive(byte[] buffer, int offset, int length);
}
