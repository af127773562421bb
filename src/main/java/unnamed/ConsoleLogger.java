/*
 * Logger that writes each message to standard output on one line after a level prefix; for
 * example, debug("x") prints "[Debug] x".
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLogger;

public final class ConsoleLogger implements NXLogger {
    @Override // kr.co.callalin.mdev.log.NXLogger
    public void info(String message) {
        // The prefix and the message are written by two separate calls, and a null message prints
        // as "null".
        System.out.print("[Info] ");
        System.out.println(message);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void debug(String message) {
        System.out.print("[Debug] ");
        System.out.println(message);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void warning(String message) {
        System.out.print("[Warning] ");
        System.out.println(message);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void error(String message) {
        System.out.print("[Error] ");
        System.out.println(message);
    }

    @Override // kr.co.callalin.mdev.log.NXLogger
    public void verbose(String message) {
        System.out.print("[Verbose] ");
        System.out.println(message);
    }
}
