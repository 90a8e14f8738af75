package security.rootcheck;

import app.validation.Interceptor;
import rootdetection.RootDetector;

/**
 * Root detection delegated to {@link RootDetector}.
 */
public final class LibraryRootCheck implements Interceptor {

    /**
     * The result comes entirely from RootDetector; this class adds no checks of its own.
     */
    @Override
    public boolean isRooted() {
        return RootDetector.isRooted();
    }
}
