/*
 * Builds the object graph of the add-existing-card phone flow. factory() returns a Creator whose
 * create checks its three arguments and builds a CardComponentImpl around them; the constructor
 * wires the providers at once. Each getDependencies call makes a new PhoneFlowNode, but every node
 * of one component gets the same CacheHolder and StoreExecutor, both made lazily on the first
 * request. The store reads its factory through getStoreFactory, which fails when the dependencies
 * give null.
 */
package app.brarira;

import addcard.store.AddCardComponent;
import addcard.store.AddCardExecutor;
import addcard.store.StoreExecutor;
import app.cache.CacheHolder;
import app.phone.flow.PhoneFlow;
import app.phone.flow.PhoneFlowNode;
import app.phone.flow.PhoneNumber;
import app.processor.DefaultsProvider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of the add-existing-card phone flow ({@link CardComponent}), written in the form Dagger
 * generates: the host, the dependencies and the phone number are bound instances; the connector
 * (DefaultsHolder's CacheHolder) and the store are single per component, so the node and anyone
 * else in the graph share them; the node is made on each request.
 */
public final class DaggerCardComponent {
    /**
     * Private: components are made only through factory().
     */
    private DaggerCardComponent() {
    }

    public static CardComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements CardComponent.Creator {
        @Override
        public CardComponent create(RibHost buildContext, CardDependencies addExistedBrariRaDeps,
                PhoneNumber phoneNumber) {
            // Checking here makes a null argument fail at creation, not later inside a provider's
            // get.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addExistedBrariRaDeps);
            Preconditions.checkNotNull(phoneNumber);
            return new CardComponentImpl(addExistedBrariRaDeps, buildContext, phoneNumber);
        }
    }

    private static final class CardComponentImpl implements CardComponent {
        private final CardDependencies cardDependencies;

        private final RibHost buildContext;

        private final PhoneNumber phoneNumber;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<StoreExecutor> storeExecutorProvider;

        private CardComponentImpl(CardDependencies cardDependenciesParam, RibHost buildContextParam,
                PhoneNumber phoneNumberParam) {
            this.cardDependencies = cardDependenciesParam;
            this.buildContext = buildContextParam;
            this.phoneNumber = phoneNumberParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck keeps the first CacheHolder that DefaultsProvider gives, so every node
            // of this component shares it.
            this.cacheHolderProvider = DoubleCheck.provider(DefaultsProvider.getInstance());
            // The store is built on the first get, not here. It takes the phone number, the host's
            // state keeper and the store factory from this component.
            this.storeExecutorProvider = DoubleCheck.provider(new Provider<StoreExecutor>() {
                @Override
                public StoreExecutor get() {
                    return new AddCardComponent(new AddCardExecutor(), phoneNumber,
                            buildContext.getStateKeeper(), getStoreFactory());
                }
            });
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws NullPointerException if the dependencies return
            // null.
            return Preconditions.checkNotNullFromComponent(cardDependencies.getStoreFactory());
        }

        @Override
        public PhoneFlow getDependencies() {
            // A new node on each call, but with the single cache holder and executor held above;
            // the first call is what creates them.
            return new PhoneFlowNode(buildContext, cacheHolderProvider.get(), storeExecutorProvider.get());
        }
    }
}
