/*
 * Assembles a FeatureComponent from a RibHost and a FeatureDependencies. initialize wires a graph
 * of providers. Six thin adapters read a single FeatureDependencies accessor on every call, while
 * DoubleCheck wraps the check router, the result repository, the voucher store and the redeem
 * screen so that each is built once per component. The redeem screen provider is created from the
 * host, check router and voucher store providers. The store provider is created from the host,
 * result and StoreFactory providers. The other accessors forward to FeatureDependencies and reject
 * null results.
 */
package app.feature5;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import javax.inject.Provider;

import analytics3.AnalyticsManager;

import app.voucher4.CodeValidator;
import app.voucher4.RedeemScreen;
import app.voucher.RedeemScreenModule_BindRedeemScreenComponentFactory;
import app.voucher.result.ResultModule_ProvidesVoucherCheckRepositoryFactory;

import banner.MessageBannerManager;

import dispatchers.DispatcherProvider;

import rib.RibHost;

import network.VoucherRestClient;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public abstract class FeatureComponentFactory {
    /**
     * Returns a builder to create an instance of {@link FeatureComponent}
     */
    public static FeatureComponent.ComponentBuilder builder() {
        // Returns a new, stateless builder on each call.
        return new FeatureBuilderImpl();
    }

    private static final class FeatureBuilderImpl implements FeatureComponent.ComponentBuilder {
        @Override
        public FeatureComponent create(RibHost nodeLink, FeatureDependencies deps) {
            // A null host or null dependencies throw NullPointerException here, before any
            // provider exists.
            Preconditions.checkNotNull(nodeLink);
            Preconditions.checkNotNull(deps);
            return new FeatureComponentImpl(deps, nodeLink);
        }
    }

    private static final class FeatureComponentImpl implements FeatureComponent {
        private final FeatureDependencies featureDependencies;

        private final FeatureComponentImpl selfComponent = this;

        /**
         * The provider fields use raw types, so each consumer casts whatever get() returns;
         * getComponent is where the cast to RedeemScreen happens.
         */
        private Provider ribHostProvider;

        private Provider routerProvider;

        private Provider voucherCheckRouterProvider;

        private Provider clientProvider;

        private Provider cacheProvider;

        private Provider storageProvider;

        private Provider httpClientProvider;

        private Provider resultProvider;

        private Provider configProvider;

        private Provider voucherProvider;

        private Provider redeemScreenProvider;

        /**
         * The host is not kept as a field; it is held only inside ribHostProvider.
         */
        private FeatureComponentImpl(final FeatureDependencies featureDepsArg,
                final RibHost ribHostArg) {
            this.featureDependencies = featureDepsArg;

            initialize(featureDepsArg, ribHostArg);
        }

        private void initialize(final FeatureDependencies featureDepsArg,
                final RibHost ribHostArg) {
            // InstanceFactory wraps the host in a provider that returns this same instance on
            // every call.
            this.ribHostProvider = InstanceFactory.create(ribHostArg);
            // Not memoized: each get() calls getRouter on the dependencies again, and only the
            // DoubleCheck-wrapped consumers cache what they build.
            this.routerProvider = new RouterProvider(featureDepsArg);
            // Each provider is captured as a value when it is passed in, so every wrapped provider
            // must be created after its inputs; moving a line above one of its inputs would pass a
            // null field.
            this.voucherCheckRouterProvider = DoubleCheck.provider(app.voucher.check.VoucherCheckModule_VoucherCheckRouterFactory.create(routerProvider));
            this.clientProvider = new ClientProvider(featureDepsArg);
            this.cacheProvider = new CacheProvider(featureDepsArg);
            this.storageProvider = new StorageProvider(featureDepsArg);
            this.httpClientProvider = new HttpClientProvider(featureDepsArg);
            // The arguments are, in order, an AnalyticsManager, a DispatcherProvider, a
            // MessageBannerManager and a VoucherRestClient. They come from getApiClient, getDatabase,
            // getPreferences and getHttpClient respectively.
            this.resultProvider = DoubleCheck.provider(ResultModule_ProvidesVoucherCheckRepositoryFactory.create(clientProvider, cacheProvider, storageProvider, httpClientProvider));
            // Assigned just before voucherProvider, which captures it; the StoreFactory it yields
            // comes from getContext.
            this.configProvider = new ConfigProvider(featureDepsArg);
            this.voucherProvider = DoubleCheck.provider(app.voucher.check.VoucherModule_ProvidesVoucherCheckStoreFactory.create(ribHostProvider, resultProvider, configProvider));
            // Last link in the chain, built from the host, the cached check router and the cached
            // voucher store.
            this.redeemScreenProvider = DoubleCheck.provider(RedeemScreenModule_BindRedeemScreenComponentFactory.create(ribHostProvider, voucherCheckRouterProvider, voucherProvider));
        }

        @Override
        public VoucherRestClient getHttpClient() {
            // Preconditions.checkNotNullFromComponent throws NullPointerException when the
            // dependency returns null. Unlike getComponent, these six forwarders fetch a fresh
            // value from the dependencies on each call.
            return Preconditions.checkNotNullFromComponent(featureDependencies.getHttpClient());
        }

        @Override
        public StoreFactory getContext() {
            return Preconditions.checkNotNullFromComponent(featureDependencies.getContext());
        }

        @Override
        public DispatcherProvider getDatabase() {
            return Preconditions.checkNotNullFromComponent(featureDependencies.getDatabase());
        }

        @Override
        public MessageBannerManager getPreferences() {
            return Preconditions.checkNotNullFromComponent(featureDependencies.getPreferences());
        }

        @Override
        public CodeValidator getRouter() {
            return Preconditions.checkNotNullFromComponent(featureDependencies.getRouter());
        }

        @Override
        public AnalyticsManager getApiClient() {
            return Preconditions.checkNotNullFromComponent(featureDependencies.getApiClient());
        }

        @Override
        public RedeemScreen getComponent() {
            // The first call builds the redeem screen and everything it depends on; later calls
            // return that cached instance.
            return (RedeemScreen) redeemScreenProvider.get();
        }

        /**
         * Each call reads getApiClient and returns its AnalyticsManager, rejecting null.
         */
        private static final class ClientProvider implements Provider {
            private final FeatureDependencies featureDependencies;

            ClientProvider(FeatureDependencies featureDependencies) {
                this.featureDependencies = featureDependencies;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(featureDependencies.getApiClient());
            }
        }

        /**
         * Each call reads getDatabase and returns its DispatcherProvider, rejecting null.
         */
        private static final class CacheProvider implements Provider {
            private final FeatureDependencies featureDependencies;

            CacheProvider(FeatureDependencies featureDependencies) {
                this.featureDependencies = featureDependencies;
            }

            @Override
            public DispatcherProvider get() {
                return Preconditions.checkNotNullFromComponent(featureDependencies.getDatabase());
            }
        }

        /**
         * Each call reads getRouter and returns its CodeValidator, rejecting null.
         */
        private static final class RouterProvider implements Provider {
            private final FeatureDependencies featureDependencies;

            RouterProvider(FeatureDependencies featureDependencies) {
                this.featureDependencies = featureDependencies;
            }

            @Override
            public CodeValidator get() {
                return Preconditions.checkNotNullFromComponent(featureDependencies.getRouter());
            }
        }

        /**
         * Each call reads getPreferences and returns its MessageBannerManager, rejecting null.
         */
        private static final class StorageProvider implements Provider {
            private final FeatureDependencies featureDependencies;

            StorageProvider(FeatureDependencies featureDependencies) {
                this.featureDependencies = featureDependencies;
            }

            @Override
            public MessageBannerManager get() {
                return Preconditions.checkNotNullFromComponent(featureDependencies.getPreferences());
            }
        }

        /**
         * Each call reads getHttpClient and returns its VoucherRestClient, rejecting null.
         */
        private static final class HttpClientProvider implements Provider {
            private final FeatureDependencies featureDependencies;

            HttpClientProvider(FeatureDependencies featureDependencies) {
                this.featureDependencies = featureDependencies;
            }

            @Override
            public VoucherRestClient get() {
                return Preconditions.checkNotNullFromComponent(featureDependencies.getHttpClient());
            }
        }

        /**
         * Each call reads getContext and returns its StoreFactory, rejecting null.
         */
        private static final class ConfigProvider implements Provider {
            private final FeatureDependencies featureDependencies;

            ConfigProvider(FeatureDependencies featureDependencies) {
                this.featureDependencies = featureDependencies;
            }

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(featureDependencies.getContext());
            }
        }
    }
}
