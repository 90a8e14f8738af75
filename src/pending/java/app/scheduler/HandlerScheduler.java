package app.scheduler;

import android.os.Handler;

import io.reactivex.Scheduler;

/**
 * Scheduler tied to one Handler, with the async flag kept beside it.
 */
final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

}
