/*
 * Hands out RxJava schedulers backed by Android Handlers. from() wraps any non-null Looper in a
 * HandlerScheduler, with async defaulting to false, and a main-thread scheduler is kept through
 * Schedulers.initialize.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import plugins.Schedulers;

/**
 * Android-specific {@link Scheduler}s.
 */
public abstract class AndroidSchedulers {
    private static final Scheduler mainThread = Schedulers.initialize(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainThreadHolder.scheduler;
        }
    });

    private abstract static class MainThreadHolder {
        /**
         * Kept in a nested holder so that the main-looper Handler is created only when the
         * callable first reads this field.
         */
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler from(Looper looper) {
        return from(looper, false);
    }

    public static Scheduler from(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException("looper == null");
        return new HandlerScheduler(new Handler(looper), async);
    }
}
