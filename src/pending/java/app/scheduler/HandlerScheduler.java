/*
 * Scheduler that runs work on a Handler's thread by adapting the Handler to an Executor and
 * letting RxJava's executor scheduler supply each Worker.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable run) {
                // Message.obtain with a Runnable sets it as the message callback, so the Handler
                // runs it directly on its looper thread. An asynchronous message is not held back
                // by synchronization barriers.
                Message message = Message.obtain(handler, run);
                message.setAsynchronous(async);
                handler.sendMessage(message);
            }
        }).createWorker();
    }
}
