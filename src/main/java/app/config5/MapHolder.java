/*
 * FeatureConfigStore whose config map is one empty map fixed at construction and returned
 * unchanged by getConfigMap.
 */
package app.config5;

import app.config2.FeatureConfigStore;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class MapHolder extends FeatureConfigStore {
    private final Map map = MapsKt.emptyMap();

    @Override // app.config2.FeatureConfigStore
    public Map getConfigMap() {
        return this.map;
    }
}
