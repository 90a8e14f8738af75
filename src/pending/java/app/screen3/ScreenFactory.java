package app.screen3;

import analytics3.AnalyticsManager;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import language.LanguageSourceSupport;
import network.ApiService;
import presenter.VoucherItem;

/**
 * Builds a VoucherDetailsOverviewPresenter from nine providers. dep1..dep9 map by position to
 * create()'s parameters.
 */
public final class ScreenFactory implements k7.c_2 {
    private final B7.a_2 dep1;
    private final B7.a_2 dep2;
    private final B7.a_2 dep3;
    private final B7.a_2 dep4;
    private final B7.a_2 dep5;
    private final B7.a_2 dep6;
    private final B7.a_2 dep7;
    private final B7.a_2 dep8;
    private final B7.a_2 dep9;

    public ScreenFactory(B7.a_2 dep1, B7.a_2 dep2, B7.a_2 dep3, B7.a_2 dep4, B7.a_2 dep5, B7.a_2 dep6, B7.a_2 dep7, B7.a_2 dep8, B7.a_2 dep9) {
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

    /**
     * Keep the argument order in step with create(). A swapped provider only fails later, as a
     * ClassCastException in get().
     */
    public static ScreenFactory of(B7.a_2 dep1, B7.a_2 dep2, B7.a_2 dep3, B7.a_2 dep4, B7.a_2 dep5, B7.a_2 dep6, B7.a_2 dep7, B7.a_2 dep8, B7.a_2 dep9) {
        return new ScreenFactory(dep1, dep2, dep3, dep4, dep5, dep6, dep7, dep8, dep9);
    }

    public static VoucherDetailsOverviewPresenter create(ActivityLauncher deps1, AnalyticsManager deps2, DispatcherProvider deps3, LanguageSourceSupport deps4, NewsDao deps5, MessageBannerManager deps6, VoucherItem deps7, ApiService deps8, ResourceManager deps9) {
        return new VoucherDetailsOverviewPresenter(deps1, deps2, deps3, deps4, deps5, deps6, deps7, deps8, deps9);
    }

    @Override
    public VoucherDetailsOverviewPresenter get() {
        // A new presenter on every call, with all nine providers asked each time, in dep1..dep9
        // order.
        return create((ActivityLauncher) dep1.get(), (AnalyticsManager) dep2.get(), (DispatcherProvider) dep3.get(), (LanguageSourceSupport) dep4.get(), (NewsDao) dep5.get(), (MessageBannerManager) dep6.get(), (VoucherItem) dep7.get(), (ApiService) dep8.get(), (ResourceManager) dep9.get());
    }
}
