/*
 * Builds the add-card prompt's graph by hand. The factory checks its two arguments, and
 * ComponentImpl wires three lazy providers in its constructor. The first getView call creates the
 * connector, then the store (through StoreFactoryProvider with a new executor and the deps'
 * factory), then the node that holds both. Every later getView call returns that same node.
 */
package loyalty.addcard;

import app.cache.CacheHolder;
import app.pincode.rib.AddNorviTecComponent;
import app.pincode.rib.PinCodeNode;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import promotion.norvitec.AddNorviTecExecutor;
import promotion.norvitec.AddNorviTecFeature;
import rib.RibHost;
import wiring.StoreFactoryProvider;

/**
 * The promotion overview's add-card prompt graph ({@link AddLoyaltyCardComponent}), written in the
 * form Dagger generates: the host and the deps are bound instances; the connector, the store
 * (kept in the host's instance keeper by {@link StoreFactoryProvider}) and the node are single per
 * component.
 */
public final class AddLoyaltyCardBuilders {
    private AddLoyaltyCardBuilders() {
    }

    public static AddLoyaltyCardComponent.Builder builder() {
        return new Factory();
    }

    private static final class Factory implements AddLoyaltyCardComponent.Builder {
        @Override
        public AddLoyaltyCardComponent create(RibHost buildContext,
                PromotionDetailsOverviewAddNorviTecDeps dependency) {
            // A null host or deps throws a NullPointerException here, before any provider is
            // wired.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependency);
            return new ComponentImpl(buildContext, dependency);
        }
    }

    private static final class ComponentImpl implements AddLoyaltyCardComponent {
        private final RibHost buildContext;

        private final PromotionDetailsOverviewAddNorviTecDeps dependency;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<AddNorviTecFeature> storeProvider;

        private Provider<PinCodeNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam,
                PromotionDetailsOverviewAddNorviTecDeps dependencyParam) {
            this.buildContext = buildContextParam;
            this.dependency = dependencyParam;
            initialize();
        }

        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // checkNotNullFromProvides throws if StoreFactoryProvider returns null. Because of
            // DoubleCheck, only one executor and one store are ever made per component.
            this.storeProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
                    StoreFactoryProvider.INSTANCE.create(buildContext, new AddNorviTecExecutor(), getStoreFactory())));
            // The node receives the single connector and store, so it shares them with everything
            // else that reads those providers.
            this.nodeProvider = DoubleCheck.provider(() -> new PinCodeNode(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public AddNorviTecComponent getView() {
            return nodeProvider.get();
        }

        /**
         * The deps are read again on each call, and a null factory throws. The store lambda above
         * calls this method too.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(dependency.getStoreFactory());
        }
    }
}
