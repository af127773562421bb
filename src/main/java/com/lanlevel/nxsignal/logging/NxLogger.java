/*
 * Levels run from 0 (fatal) to 4 (verbose), and a message passes when its level is at most
 * currentLogLevel. Both settings are static and shared by every caller.
 */
package com.lanlevel.nxsignal.logging;

import android.util.Log;

/**
 * Static logger for the analytics client. Messages below the current level, or all messages when
 * console output is off, are dropped. The message is formatted only when arguments are given.
 */
public class NxLogger {

    private static final int FATAL = 0;
    private static final int ERROR = 1;
    private static final int WARN = 2;
    private static final int INFO = 3;
    private static final int VERBOSE = 4;

    private static final String[] levelNames = {"fatal", "error", "warn", "info", "verbose"};

    /**
     * Default INFO, so verbose messages are dropped until the level is raised.
     */
    private static int currentLogLevel = INFO;
    private static boolean outputLoggingToConsole = true;

    /**
     * Matches case-insensitively against levelNames, whose index is the level: "WARN" gives 2 and
     * drops info and verbose, while null or an unknown name gives INFO.
     */
    public static void setCurrentLogLevelFromString(String logLevel) {
        for (int i = 0; i < levelNames.length; i++) {
            if (levelNames[i].equalsIgnoreCase(logLevel)) {
                currentLogLevel = i;
                return;
            }
        }
        currentLogLevel = INFO;
    }

    public static void setIsOutputLoggingToConsole(boolean output) {
        outputLoggingToConsole = output;
    }

    public static void fatal(String tag, String format, Object... args) {
        log(FATAL, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        log(ERROR, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        log(WARN, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        log(INFO, tag, format, args);
    }

    public static void verbose(String tag, String format, Object... args) {
        log(VERBOSE, tag, format, args);
    }

    private static void log(int level, String tag, String format, Object... args) {
        // With console output off, every level is dropped, fatal included.
        if (!outputLoggingToConsole || level > currentLogLevel) {
            return;
        }
        // Without arguments the text is used as is, so a literal '%' can't break it; with
        // arguments it must be a valid format.
        String message = (args == null || args.length == 0) ? format : String.format(format, args);
        switch (level) {
            case FATAL:
                // Fatal messages use Log.wtf, which Android reports as a condition that should
                // never happen.
                Log.wtf(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            default:
                Log.v(tag, message);
        }
    }
}
