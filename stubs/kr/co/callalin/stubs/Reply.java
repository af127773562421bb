// Part of the stand-in servers: the error a route ends with.
package kr.co.callalin.stubs;

/** Ends a route with an error code. */
class Reply extends Exception {
    final int code;

    Reply(int code, String text) {
        super(text);
        this.code = code;
    }
}
