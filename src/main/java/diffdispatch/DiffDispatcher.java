package diffdispatch;

import diff.DiffCalculationBundle;

/** Computes the diff of a new list and hands the result on. */
public interface DiffDispatcher {
    void dispatch(DiffCalculationBundle bundle);
}
