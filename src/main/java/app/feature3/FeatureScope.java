/*
 * StateHolder subtype whose only shown implementation is the DefaultScope singleton, reachable
 * through INSTANCE.
 */
package app.feature3;

import state.StateHolder;

public interface FeatureScope extends StateHolder {
    public static final class DefaultScope implements FeatureScope {
        public static final DefaultScope INSTANCE = new DefaultScope();

        private DefaultScope() {
        }
    }
}
