/*
 * Builds the history list graph for one phone number. The builder checks the host, deps and phone
 * model. The first getRouter call creates the presenter, and through it a dispatcher built from
 * the deps' input producer plus a store built from the host, a range presenter, the phone model
 * and the store factory. Each of these is memoized, so later calls reuse them. The remaining
 * getters forward deps with a null check.
 */
package app.selriren.history;

import api.SelriRenRestClient;
import app.card4.BrariRaEntityDao;
import app.cache.Dispatcher;
import app.history2.LoyaltyIntent;
import app.history2.RangePresenter;
import app.loyalty.phone.PhoneInputPresenter;
import app.loyalty.phone.PhoneInputView;
import app.loyalty.phone.PhoneNumber;
import app.payhistory.di.PayHistoryComponentFactory;
import app.payhistory.di.PayHistoryModule;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import history.LoyaltyState;
import javax.inject.Provider;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link SelriRenHistoryEntry} (the pay account's history list), written in the form
 * Dagger generates. The host, the dependencies and the model (the account's phone number) are bound
 * instances; the connector and the list's store are single per component; the executor is made on
 * each request.
 */
public final class DaggerSelriRenHistoryComponent {
    private DaggerSelriRenHistoryComponent() {
    }

    public static SelriRenHistoryEntry.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SelriRenHistoryEntry.Builder {
        @Override
        public SelriRenHistoryEntry build(RibHost buildContext, SelriRenHistoryDeps deps, PhoneNumber model) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(model);
            // Note the argument order: deps, host, model. The constructor expects it, and it
            // differs from the order of build.
            return new SelriRenHistoryComponentImpl(deps, buildContext, model);
        }
    }

    private static final class SelriRenHistoryComponentImpl implements SelriRenHistoryEntry {
        private final SelriRenHistoryDeps deps;

        private final RibHost buildContext;

        private final PhoneNumber model;

        private Provider<Dispatcher> dispatcherProvider;

        private Provider<LoyaltyIntent> loyaltyIntentProvider;

        private Provider<PhoneInputPresenter> phoneInputPresenterProvider;

        private SelriRenHistoryComponentImpl(SelriRenHistoryDeps depsParam, RibHost buildContextParam,
                PhoneNumber modelParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.model = modelParam;
            initialize();
        }

        /**
         * Creates a new RangePresenter on every call. Its only caller is the memoized store
         * provider, so one is created per component. It reads six values from deps, and a null in
         * any of them throws at that first request.
         */
        private RangePresenter rangePresenter() {
            return new RangePresenter(getDispatcherProvider(), getMessageBannerManager(),
                    getLanguageSourceSupport(), getResourceManager(), getBrariRaEntityDao(),
                    getSelriRenRestClient());
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.dispatcherProvider = DoubleCheck.provider(new Provider<Dispatcher>() {
                @Override
                public Dispatcher get() {
                    // The dispatcher is built from the LoyaltyState that deps returns as the input
                    // producer, read lazily at first request.
                    return PayHistoryComponentFactory.INSTANCE.createPayHistoryFeature(getSelriRenHistoryInputProducer());
                }
            });
            this.loyaltyIntentProvider = DoubleCheck.provider(new Provider<LoyaltyIntent>() {
                @Override
                public LoyaltyIntent get() {
                    // The store gets the host, a fresh RangePresenter, the phone number this
                    // component was built for, and the store factory from deps.
                    return PayHistoryModule.INSTANCE.provideFeature(buildContext, rangePresenter(), model,
                            getStoreFactory());
                }
            });
            this.phoneInputPresenterProvider = DoubleCheck.provider(new Provider<PhoneInputPresenter>() {
                @Override
                public PhoneInputPresenter get() {
                    // The first request creates the dispatcher and then the store, in argument
                    // order. Both stay cached for any later request.
                    return new PhoneInputPresenter(buildContext, dispatcherProvider.get(),
                            loyaltyIntentProvider.get());
                }
            });
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBrariRaEntityDao());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getSelriRenRestClient());
        }

        @Override
        public LoyaltyState getSelriRenHistoryInputProducer() {
            // Returns a LoyaltyState, and it is the value the dispatcher provider uses as its
            // input. Like the getters above it, it throws a NullPointerException if deps returns
            // null.
            return Preconditions.checkNotNullFromComponent(deps.getSelriRenHistoryInputProducer());
        }

        @Override
        public PhoneInputView getRouter() {
            // Repeated calls return the same presenter, and with it the same dispatcher and store.
            return phoneInputPresenterProvider.get();
        }
    }
}
