// Stand-in for the "uz.mold.job" library (an outside library that no registry serves).
package uz.mold.job;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs jobs for one owner (a screen) and keeps their promises, so that {@link #stopListening()}
 * drops the callbacks of every job still under way when the owner goes away.
 */
public class JobMate {

    private final List<Promise<?>> promises = new ArrayList<>();

    public synchronized <T> Promise<T> execute(ShortJob<T> job) {
        Promise<T> promise = JobApi.execute(job);
        promises.add(promise);
        return promise;
    }

    public synchronized void stopListening() {
        for (Promise<?> p : promises) p.cancel();
        promises.clear();
    }
}
