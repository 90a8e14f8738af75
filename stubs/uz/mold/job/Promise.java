// Stand-in for the "uz.mold.job" library (an outside library that no registry serves).
package uz.mold.job;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a job. Callbacks run on the main thread; one added after the job has finished
 * runs at once (posted) with the known outcome. {@link #cancel()} drops every callback still due.
 */
public class Promise<T> {

    public interface OnDone<T> { void onDone(T result); }

    public interface OnFail { void onFail(Throwable error); }

    public interface OnAlways<T> { void onAlways(boolean success, T result, Throwable error); }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<OnDone<T>> dones = new ArrayList<>();
    private final List<OnFail> fails = new ArrayList<>();
    private final List<OnAlways<T>> always = new ArrayList<>();
    private boolean finished;
    private boolean cancelled;
    private boolean success;
    private T result;
    private Throwable error;

    public synchronized Promise<T> done(OnDone<T> callback) {
        dones.add(callback);
        if (finished) post();
        return this;
    }

    public synchronized Promise<T> fail(OnFail callback) {
        fails.add(callback);
        if (finished) post();
        return this;
    }

    public synchronized Promise<T> always(OnAlways<T> callback) {
        always.add(callback);
        if (finished) post();
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        dones.clear();
        fails.clear();
        always.clear();
    }

    synchronized void finish(boolean success, T result, Throwable error) {
        this.finished = true;
        this.success = success;
        this.result = result;
        this.error = error;
        post();
    }

    private void post() {
        MAIN.post(this::deliver);
    }

    private void deliver() {
        List<OnDone<T>> d;
        List<OnFail> f;
        List<OnAlways<T>> a;
        synchronized (this) {
            if (cancelled) return;
            d = new ArrayList<>(dones);
            f = new ArrayList<>(fails);
            a = new ArrayList<>(always);
            dones.clear();
            fails.clear();
            always.clear();
        }
        if (success) {
            for (OnDone<T> c : d) c.onDone(result);
        } else {
            for (OnFail c : f) c.onFail(error);
        }
        for (OnAlways<T> c : a) c.onAlways(success, result, error);
    }
}
