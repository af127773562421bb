package kr.co.callalin.mdev.log;

import unnamed.ConsoleLogger;
import unnamed.LogcatLogger;

/**
 * The library's log. On an Android runtime it writes to logcat; on any other JVM to the console.
 */
public class NXLog {
    private static final NXLogger logger = "Dalvik".equals(System.getProperty("java.vm.name"))
            ? new LogcatLogger() : new ConsoleLogger();

    public static void info(String message) {
        logger.info(message);
    }

    public static void debug(String message) {
        logger.debug(message);
    }

    public static void error(String message) {
        logger.error(message);
    }
}
