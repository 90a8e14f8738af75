package security.rootcheck;

import app.validation.Interceptor;
import java.io.File;
import java.util.List;
import supaths.SuPathsSource;

/**
 * Known su binary paths detection.
 *
 * <p>Checks each directory from {@link SuPathsSource} for an {@code su} file.
 */
public final class SuFileRootCheck implements Interceptor {

    @Override
    public boolean isRooted() {
        // Stops at the first directory that holds an su entry; an empty path list gives false.
        for (String path : (List<String>) SuPathsSource.getPaths()) {
            // exists() is also true for a directory named su.
            if (new File(path, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
