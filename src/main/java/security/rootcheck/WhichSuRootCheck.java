package security.rootcheck;

import app.validation.Interceptor;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Command-based {@code which su} detection.
 *
 * <p>Runs {@code which su} and reads the first line of its output. If a line is printed, the
 * "su" binary was found, indicating possible root access.
 */
public final class WhichSuRootCheck implements Interceptor {

    @Override
    public boolean isRooted() {
        // Both handles start as null so the finally block touches only what was actually opened.
        Process process = null;
        InputStream is = null;
        try {
            process = Runtime.getRuntime()
                    .exec(new String[] {"which", "su"});
            is = process.getInputStream();
            // Only the first output line is read; any line at all, even a blank one, counts as
            // found.
            String out = new BufferedReader(new InputStreamReader(is)).readLine();
            return out != null;
        } catch (Throwable ignore) {
            return false;
        } finally {
            // If close throws, that exception replaces the returned value and destroy is skipped.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // close failures propagate unchecked
                    throw sneakyThrow(e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Rethrows a checked exception without declaring it; the return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
