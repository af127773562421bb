// The program's start: boots Robolectric as the Android host and runs ConsoleSession in it, which reads
// one command a line from standard input (see the README).
package kr.co.callalin.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Console {
    /** The system property under which the session finds the queue of input lines. */
    static final String LINES = "console.lines";

    /**
     * Standard input is read here, outside the sandbox, and handed over line by line; the end of
     * input is an empty Optional.
     */
    public static void main(String[] args) {
        final LinkedBlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<Optional<String>>();
        System.getProperties().put(LINES, lines);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    String line;
                    while ((line = in.readLine()) != null) {
                        lines.add(Optional.of(line));
                    }
                } catch (IOException e) {
                    System.out.println("error " + e);
                }
                lines.add(Optional.<String>empty());
            }
        });
        reader.setDaemon(true);
        reader.start();
        Result result = new JUnitCore().run(ConsoleSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("error " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
