/*
 * Runs a host's JUnit test from a plain main and turns input lines into calls. main runs the class
 * through JUnitCore so Robolectric's runner sets up the Android environment, then prints each
 * failure's trace and exits with 0 or 1. readCalls passes each line to the subclass's call, runs
 * what that call posted to the main looper, then lets the subclass report through afterCall.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.shadows.ShadowLog;

/**
 * What both hosts share: each runs under Robolectric, prints the log lines of the tags it names as they are
 * written, and reads its calls from standard input, one a line: a name, then the rest of the line as argument.
 */
abstract class Host {
    static void main(Class<?> host) {
        Result result = new JUnitCore().run(host);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void printLogs(String... tags) {
        // Robolectric writes lines as priority letter, slash, tag, colon and space, such as
        // "D/Unity: text". Tags go into the pattern unescaped, so they must not contain regex
        // characters, and [\s\S] lets a message span lines.
        String shown = "./(" + String.join("|", tags) + "): [\\s\\S]*";
        // Autoflush, so lines appear as they are written.
        ShadowLog.stream = new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line.matches(shown)) {
                    super.println(line);
                }
            }
        };
    }

    void readCalls() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // Splits at the first space only: "pay {a b}" gives the name pay and the argument "{a
            // b}" with its spaces kept. A line with no space gives a null argument.
            String[] call = line.split(" ", 2);
            call(call[0], call.length > 1 ? call[1] : null);
            // Runs everything the call posted to the main looper before afterCall looks for
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            afterCall();
        }
    }

    abstract void call(String name, String argument) throws Exception;

    void afterCall() {
    }
}
