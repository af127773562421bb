package kr.co.callalin.mdev.log;

/**
 * Where NXLog writes each level.
 */
public interface NXLogger {
    void info(String message);

    void debug(String message);

    void warning(String message);

    void error(String message);

    void verbose(String message);
}
