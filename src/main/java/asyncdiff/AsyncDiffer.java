package asyncdiff;

import backgrounddiff.BackgroundDiffer;
import diff.DiffCallbackCreator;
import diff.DiffResultApplier;
import diff.DiffResultBundle;

/** The background differ of SectionAdapter: each result goes straight to the applier. */
public class AsyncDiffer extends BackgroundDiffer {
    public AsyncDiffer(DiffResultApplier diffResultApplier, DiffCallbackCreator diffCallbackCreator) {
        super(diffResultApplier, diffCallbackCreator);
    }

    @Override
    protected void applyDiffResult(DiffResultBundle diffResultBundle) {
        dispatchDiffResult(diffResultBundle);
    }
}
