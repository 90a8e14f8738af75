/*
 * Dagger factory for the voucher screen's StoreExecutor. Each get() call reads all nine providers
 * once, casts each result to the type create expects, and builds a fresh executor. create can also
 * be called with ready-made dependencies, which bypasses the providers. No instance is cached
 * between calls.
 */
package app.screen3;

import analytics3.AnalyticsManager;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import support.LanguageSourceSupport;
import network.VoucherRestClient;
import presenter.VoucherItem;

/**
 * Builds a StoreExecutor from nine providers. dep1..dep9 map by position to
 * create()'s parameters.
 */
public final class ScreenFactory implements dagger.internal.Factory {
    private final javax.inject.Provider dep1;
    private final javax.inject.Provider dep2;
    private final javax.inject.Provider dep3;
    private final javax.inject.Provider dep4;
    private final javax.inject.Provider dep5;
    private final javax.inject.Provider dep6;
    private final javax.inject.Provider dep7;
    private final javax.inject.Provider dep8;
    private final javax.inject.Provider dep9;

    /**
     * Stores the providers unread. Nothing is resolved until get() runs, so construction does not
     * trigger any dependency creation.
     */
    public ScreenFactory(javax.inject.Provider dep1, javax.inject.Provider dep2, javax.inject.Provider dep3, javax.inject.Provider dep4, javax.inject.Provider dep5, javax.inject.Provider dep6, javax.inject.Provider dep7, javax.inject.Provider dep8, javax.inject.Provider dep9) {
        this.dep1 = dep1;
        this.dep2 = dep2;
        this.dep3 = dep3;
        this.dep4 = dep4;
        this.dep5 = dep5;
        this.dep6 = dep6;
        this.dep7 = dep7;
        this.dep8 = dep8;
        this.dep9 = dep9;
    }

    public static ScreenFactory of(javax.inject.Provider dep1, javax.inject.Provider dep2, javax.inject.Provider dep3, javax.inject.Provider dep4, javax.inject.Provider dep5, javax.inject.Provider dep6, javax.inject.Provider dep7, javax.inject.Provider dep8, javax.inject.Provider dep9) {
        return new ScreenFactory(dep1, dep2, dep3, dep4, dep5, dep6, dep7, dep8, dep9);
    }

    /**
     * The argument order must match the StoreExecutor constructor exactly. For example, the fifth
     * argument is the NewsDao, which get() takes from dep5.
     */
    public static StoreExecutor create(ActivityLauncher deps1, AnalyticsManager deps2, DispatcherProvider deps3, LanguageSourceSupport deps4, NewsDao deps5, MessageBannerManager deps6, VoucherItem deps7, VoucherRestClient deps8, ResourceManager deps9) {
        return new StoreExecutor(deps1, deps2, deps3, deps4, deps5, deps6, deps7, deps8, deps9);
    }

    @Override
    public StoreExecutor get() {
        // Each provider is cast to the type at its position in create. For example, dep8 must
        // supply a VoucherRestClient. A mismatched binding throws ClassCastException here rather
        // than at construction.
        return create((ActivityLauncher) dep1.get(), (AnalyticsManager) dep2.get(), (DispatcherProvider) dep3.get(), (LanguageSourceSupport) dep4.get(), (NewsDao) dep5.get(), (MessageBannerManager) dep6.get(), (VoucherItem) dep7.get(), (VoucherRestClient) dep8.get(), (ResourceManager) dep9.get());
    }
}
