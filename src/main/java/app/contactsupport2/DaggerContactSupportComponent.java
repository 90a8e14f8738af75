/*
 * Builds the contact support overlay's graph from a host, its dependencies and a message holder,
 * all checked non-null up front. getInteractor builds the presenter on its first call, from the
 * host, a connector and the store. The store is fetched from the host's instance keeper under
 * ContactSupportStore's class. The lambda given there builds the store from an executor over the
 * activity launcher, the message holder, the host's state keeper and the store factory. Each
 * provider is memoized, so repeated calls on one component return the same objects.
 */
package app.contactsupport2;

import app.cache.CacheHolder;
import app.contact.support.ContactSupportExecutor;
import app.contact.support.ContactSupportStore;
import app.contact.support.StoreExecutor;
import app.di.provider.ConfigProvider;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.message.CallRib;
import app.message.MessageHolder;
import app.message.MessagePresenter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rib.RibHost;

/**
 * The graph of the contact support overlay ({@link app.message.MessageBuilder}), in the form
 * Dagger generates: builder().build(host, deps, message) makes one ComponentImpl. The store is
 * kept in the host's instance keeper (its state in the host's state keeper); the connector and
 * the presenter are one per component.
 */
public final class DaggerContactSupportComponent {
    private DaggerContactSupportComponent() {
    }

    public static ContactSupportBuilder.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements ContactSupportBuilder.Builder {
        @Override
        public ContactSupportBuilder build(RibHost buildContext, ContactSupportDeps deps,
                MessageHolder messageHolder) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(messageHolder);
            return new ComponentImpl(buildContext, deps, messageHolder);
        }
    }

    private static final class ComponentImpl implements ContactSupportBuilder {
        private final RibHost buildContext;

        private final ContactSupportDeps deps;

        private final MessageHolder messageHolder;

        private Provider<StoreExecutor> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<MessagePresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, ContactSupportDeps depsParam,
                MessageHolder messageHolderParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.messageHolder = messageHolderParam;
            initialize();
        }

        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<StoreExecutor>() {
                @Override
                public StoreExecutor get() {
                    // The keeper entry is keyed by ContactSupportStore's Kotlin class. The lambda
                    // is what getOrCreate is given to create the store, and it captures this
                    // component's message holder and its dependency accessors.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ContactSupportStore.class),
                            () -> new ContactSupportStore(new ContactSupportExecutor(getActivityLauncher()),
                                    messageHolder, buildContext.getStateKeeper(), getStoreFactory()));
                }
            });
            // The connector comes from ConfigProvider's provider. DoubleCheck keeps one connector
            // for this component, and only the presenter reads it.
            this.connectorProvider = DoubleCheck.provider(ConfigProvider.create());
            this.presenterProvider = DoubleCheck.provider(new Provider<MessagePresenter>() {
                @Override
                public MessagePresenter get() {
                    return new MessagePresenter(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public CallRib getInteractor() {
            // MessagePresenter is returned as the CallRib. The first call also triggers the store
            // lookup through storeProvider.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Each call reads the dependency again and throws NullPointerException if it returned
            // null. The store lambda goes through these same methods.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }
    }
}
