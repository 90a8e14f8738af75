package diff;

/** Takes a computed diff and puts its list into the adapter. */
public interface DiffResultApplier {
    void applyDiff(DiffResultBundle result);
}
