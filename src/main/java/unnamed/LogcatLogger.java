/*
 * Logger that sends each message to the Android log at the matching level, tagged with the class,
 * method and line of the stack frame a fixed depth above buildTag.
 */
package unnamed;

import android.util.Log;

import kr.co.callalin.mdev.log.NXLogger;

public final class LogcatLogger implements NXLogger {
    // builds the tag from the frame of the code that called the logger
    private String buildTag() {
        StackTraceElement[] elms = Thread.currentThread().getStackTrace();
        StackTraceElement c = elms[5];
        int ln = c.getLineNumber();
        String className = c.getClassName();
        String methodName = c.getMethodName();
        return "TOY:" + className.substring(className.lastIndexOf(".") + 1) + "." + methodName + "(" + ln + ")";
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void info(String s) {
        Log.i(buildTag(), s);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void debug(String s) {
        Log.d(buildTag(), s);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void warning(String s) {
        Log.w(buildTag(), s);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void error(String s) {
        Log.e(buildTag(), s);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void verbose(String s) {
        Log.v(buildTag(), s);
    }
}
