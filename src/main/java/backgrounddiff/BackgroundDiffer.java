package backgrounddiff;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import diff.DiffAdapterBase;
import diff.DiffCalculationBundle;
import diff.DiffCallbackCreator;
import diff.DiffResultApplier;
import diff.DiffResultBundle;

/**
 * Computes each diff on a background thread and applies it on the main thread; a result whose
 * list was overtaken by a newer submission is dropped.
 */
public abstract class BackgroundDiffer extends DiffAdapterBase {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int generation = 0;

    public BackgroundDiffer(DiffResultApplier diffResultApplier, DiffCallbackCreator diffCallbackCreator) {
        super(diffResultApplier, diffCallbackCreator);
    }

    @Override
    public void dispatch(final DiffCalculationBundle bundle) {
        final int current = ++generation;
        EXECUTOR.execute(() -> {
            final DiffResultBundle result = calculate(bundle);
            mainHandler.post(() -> {
                if (current == generation) {
                    applyDiffResult(result);
                }
            });
        });
    }
}
