/*
 * dispatch computes the diff with calculate and passes the bundle to the subclass's
 * applyDiffResult; a subclass reaches the applier only by calling dispatchDiffResult.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import diffdispatch.DiffDispatcher;

/**
 * Computes the diff between the old and the new item infos of a bundle; subclasses decide how the
 * result reaches the applier (applyDiffResult).
 */
public abstract class DiffAdapterBase implements DiffDispatcher {
    private final DiffResultApplier diffResultApplier;
    private final DiffCallbackCreator diffCallbackCreator;

    public DiffAdapterBase(DiffResultApplier diffResultApplier, DiffCallbackCreator diffCallbackCreator) {
        this.diffResultApplier = diffResultApplier;
        this.diffCallbackCreator = diffCallbackCreator;
    }

    protected DiffResultBundle calculate(DiffCalculationBundle bundle) {
        // The one-argument calculateDiff runs on the caller's thread with move detection on; the
        // input bundle rides along so the applier sees the lists the result was computed from.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
            diffCallbackCreator.createDiffCallback(bundle.getOldItemInfo(), bundle.getNewItemInfo()));
        return new DiffResultBundle(result, bundle);
    }

    @Override
    public void dispatch(DiffCalculationBundle bundle) {
        applyDiffResult(calculate(bundle));
    }

    protected abstract void applyDiffResult(DiffResultBundle diffResultBundle);

    protected void dispatchDiffResult(DiffResultBundle diffResultBundle) {
        diffResultApplier.applyDiff(diffResultBundle);
    }
}
