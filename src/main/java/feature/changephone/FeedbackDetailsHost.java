/*
 * Builds and holds the object graph for the loyalty card's change-phone-number input. The creator
 * from factory() null-checks the host, the parent's deps and the card number, then passes them to
 * a new ComponentImpl, which stores them and sets up lazy providers in initialize().
 * getFeatureDeps() builds a presenter from the host and from the memoized cache holder and store.
 * The store's SwitchingProvider branch makes an executor from the parent's deps and reads the card
 * number and the host's state keeper. The other getters forward the parent's deps one to one,
 * null-checking each one on every call.
 */
package feature.changephone;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.changephone4.ChangePhoneNumberExecutor;
import app.changephone4.ChangePhoneNumberStore;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import loyalty.phone.CardNumber;
import loyalty.phone.PhoneInputPresenter;
import loyalty.phone.PhoneInputView;
import rib.RibHost;

/**
 * The graph of {@link ChangePhoneNumberBuilder} (the loyalty card's change-phone-number input), in
 * the form Dagger generates: the host, the parent's deps and the card number are bound instances;
 * the connector and the store are single per graph, the presenter is made on each request.
 */
public final class FeedbackDetailsHost {
    /**
     * Never instantiated; the only way in is the static factory().
     */
    private FeedbackDetailsHost() {
    }

    public static ChangePhoneNumberBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneNumberBuilder.Factory {
        @Override
        public ChangePhoneNumberBuilder create(RibHost buildContext, ChangePhoneNumberInputDeps parentInput,
                CardNumber modelInput) {
            // Each argument is checked here, so a null fails with NullPointerException at creation
            // rather than later inside a provider's get().
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(parentInput);
            Preconditions.checkNotNull(modelInput);
            // ComponentImpl takes the deps first and the host second, the reverse of create()'s
            // parameter order.
            return new ComponentImpl(parentInput, buildContext, modelInput);
        }
    }

    private static final class ComponentImpl implements ChangePhoneNumberBuilder {
        private final ChangePhoneNumberInputDeps changePhoneNumberInputDeps;

        private final RibHost buildContext;

        /**
         * Field initializers run before the constructor body, so this reference is already set
         * when initialize() hands it to the SwitchingProviders.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<CardNumber> modelInputProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ChangePhoneNumberStore> changePhoneNumberStoreProvider;

        private ComponentImpl(ChangePhoneNumberInputDeps changePhoneNumberInputDepsParam,
                RibHost buildContextParam, CardNumber modelInputParam) {
            this.changePhoneNumberInputDeps = changePhoneNumberInputDepsParam;
            this.buildContext = buildContextParam;
            initialize(changePhoneNumberInputDepsParam, buildContextParam, modelInputParam);
        }

        /**
         * Makes a new executor on each call, but its only caller is the store's SwitchingProvider,
         * which sits behind DoubleCheck, so one executor is made per component.
         */
        private ChangePhoneNumberExecutor changePhoneNumberExecutor() {
            return new ChangePhoneNumberExecutor(
                    Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getAnalyticsManager()),
                    Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getNorviTecRestClient()),
                    Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getMessageBannerManager()));
        }

        @SuppressWarnings("unchecked")
        private void initialize(ChangePhoneNumberInputDeps changePhoneNumberInputDepsParam,
                RibHost buildContextParam, CardNumber modelInputParam) {
            // These return the same host and card number on every get(), and the store's branch
            // reads them only when the store is first requested.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            this.modelInputProvider = InstanceFactory.create(modelInputParam);
            // DoubleCheck keeps the first get() result, so the cache holder and the store are
            // built once per ComponentImpl; ids 0 and 1 pick the branch in
            // SwitchingProvider.get().
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.changePhoneNumberStoreProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneNumberStore>(componentImpl, 1));
        }

        @Override
        public PhoneInputView getFeatureDeps() {
            // Not memoized: each call makes a new presenter, yet all of them share one cache
            // holder and one store, and the first call is what builds those two.
            return new PhoneInputPresenter(buildContext, cacheHolderProvider.get(), changePhoneNumberStoreProvider.get());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            // This and the getters below re-read the parent's deps on every call; a null from
            // there throws NullPointerException instead of being returned.
            return Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getDispatcherProvider());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getNorviTecRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getMessageBannerManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(changePhoneNumberInputDeps.getStoreFactory());
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // One provider class serves both bindings and switches on the id given in
                // initialize(); since each instance is wrapped in DoubleCheck, each branch runs at
                // most once per component.
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // app.changephone4.ChangePhoneNumberStore
                        return (T) new ChangePhoneNumberStore(
                                componentImpl.changePhoneNumberExecutor(),
                                componentImpl.modelInputProvider.get(),
                                componentImpl.buildContextProvider.get().getStateKeeper(),
                                Preconditions.checkNotNullFromComponent(componentImpl.changePhoneNumberInputDeps.getStoreFactory()));
                    default:
                        // Reached only for an id other than 0 or 1, which initialize() never
                        // passes.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
