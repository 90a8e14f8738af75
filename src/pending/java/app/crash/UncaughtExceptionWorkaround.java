/*
 * Coroutine exception handler that, on Android API 26 and 27 only, passes an uncaught coroutine
 * exception to the platform's uncaught-exception pre-handler. It looks up Thread's
 * getUncaughtExceptionPreHandler by reflection once, caching the Method or null in a volatile
 * field, then invokes it statically and forwards the exception if the result is an
 * UncaughtExceptionHandler. On other API levels, or when lookup fails, the handler does nothing.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionWorkaround extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Starts as this to mean not yet looked up; afterwards holds the Method or null, so a failed
     * lookup is not retried.
     */
    private volatile Object _preHandler = this;

    public UncaughtExceptionWorkaround() {
        super(CoroutineExceptionHandler.Key);
    }

    private Method findPreHandler() {
        Method preHandler = _preHandler instanceof Method ? (Method) _preHandler : null;
        if (preHandler == null && _preHandler == this) {
            try {
                preHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", (Class<?>[]) null);
                // A non-public or instance method is discarded, since it is later invoked with a
                // null receiver.
                if (!Modifier.isPublic(preHandler.getModifiers()) || !Modifier.isStatic(preHandler.getModifiers())) {
                    preHandler = null;
                }
            } catch (Throwable e) {
                // ignore since the class or method may not exists
            }
            _preHandler = preHandler;
        }
        return preHandler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Forward to the platform pre-handler on API 26 and 27 only
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }
        Method _preHandler = findPreHandler();
        Object preHandler;
        if (_preHandler != null) {
            try {
                preHandler = _preHandler.invoke(null, (Object[]) null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        } else {
            preHandler = null;
        }
        if (!(preHandler instanceof Thread.UncaughtExceptionHandler)) {
            preHandler = null;
        }
        if (preHandler != null) {
            ((Thread.UncaughtExceptionHandler)preHandler).uncaughtException(Thread.currentThread(), exception);
        }
    }

}
