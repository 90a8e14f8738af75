/*
 * Produces a PermissionScreenController for Dagger from four providers. On each call, get reads
 * the RibHost, CacheHolder, PermissionRequester and HistoryModel in that order. It passes them to
 * newInstance, which calls the controller constructor with the same order, so every call returns a
 * new controller.
 */
package app.permissions;

import app.cache.CacheHolder;
import app.permissions2.PermissionRequester;
import javax.inject.Provider;
import dagger.internal.Factory;
import permissions2.HistoryModel;
import rib.RibHost;

public final class ScreenFactory implements Factory<PermissionScreenController> {
    private final Provider<CacheHolder> secondProvider;
    private final Provider<PermissionRequester> thirdProvider;
    private final Provider<RibHost> firstProvider;
    private final Provider<HistoryModel> fourthProvider;

    /**
     * Fields are filled by argument position, not by the order they are declared in: provider goes
     * to firstProvider and so on through provider4 to fourthProvider. get relies on this to keep
     * the arguments in place.
     */
    public ScreenFactory(Provider<RibHost> provider, Provider<CacheHolder> provider2, Provider<PermissionRequester> provider3, Provider<HistoryModel> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ScreenFactory create(Provider<RibHost> provider, Provider<CacheHolder> provider2, Provider<PermissionRequester> provider3, Provider<HistoryModel> provider4) {
        return new ScreenFactory(provider, provider2, provider3, provider4);
    }

    public static PermissionScreenController newInstance(RibHost ribHost, CacheHolder cacheHolder, PermissionRequester permissionRequester, HistoryModel historyModel) {
        return new PermissionScreenController(ribHost, cacheHolder, permissionRequester, historyModel);
    }

    @Override
    public PermissionScreenController get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
