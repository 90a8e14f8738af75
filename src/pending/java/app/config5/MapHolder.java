package app.config5;

import app.config2.FeatureConfigStore;
import D7.M_2;

import java.util.Map;

public final class MapHolder extends FeatureConfigStore {
    /**
     * Created once per instance, so getConfigMap returns the same object on every call.
     */
    private final Map map = M_2.h();

    @Override // app.config2.FeatureConfigStore
    public Map getConfigMap() {
        return this.map;
    }
}
