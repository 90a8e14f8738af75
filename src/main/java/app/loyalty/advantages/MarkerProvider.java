/*
 * Factory for AdvantagesExecutor. The factory is a lazily loaded singleton, yet every get() or
 * create() builds a new executor, so no executor is shared.
 */
package app.loyalty.advantages;

public final class MarkerProvider implements dagger.internal.Factory<AdvantagesExecutor> {

    private abstract static class MarkerProviderHolder {
        private static final MarkerProvider instance = new MarkerProvider();
    }

    public static MarkerProvider getInstance() {
        return MarkerProviderHolder.instance;
    }

    public static AdvantagesExecutor create() {
        return new AdvantagesExecutor();
    }

    @Override
    public AdvantagesExecutor get() {
        return create();
    }
}
