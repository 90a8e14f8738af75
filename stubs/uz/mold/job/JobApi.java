// Stand-in for the "uz.mold.job" library (an outside library that no registry serves).
package uz.mold.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a {@link ShortJob} on a background thread and reports through the returned Promise. */
public final class JobApi {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private JobApi() {
    }

    public static <T> Promise<T> execute(ShortJob<T> job) {
        Promise<T> promise = new Promise<>();
        EXECUTOR.execute(() -> {
            T result;
            try {
                result = job.execute();
            } catch (Throwable e) {
                promise.finish(false, null, e);
                return;
            }
            promise.finish(true, result, null);
        });
        return promise;
    }
}
