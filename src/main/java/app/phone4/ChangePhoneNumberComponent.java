/*
 * Builds the add-card phone change input screen's component and hands out its view. The factory
 * rejects null arguments; ComponentImpl fills four cached providers. The presenter's first get
 * builds the timer, connector and store in that order, and the store lambda makes a NorviTecStore
 * executor from the same cached timer, so within one component the presenter and executor share
 * one ElapsedTimer. Each deps getter passes the opener's value through and fails on null.
 */
package app.phone4;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.zalverix.ChangePhoneNumberInputStore;
import app.zalverix.ChangePhoneNumberStore;
import app.zalverix.NorviTecStore;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import phoneinput.ChangePhoneNumberInputContract;
import rib.RibHost;
import timing.ElapsedTimer;
import ui.PersonalInfoContract;
import ui.PersonalInfoPresenter;

/**
 * The graph of {@link ChangePhoneNumberBuilder} (the add-card phone change's input screen), in the
 * form Dagger generates: each build makes one ComponentImpl over the {@link RibHost} and the
 * opener's {@link ChangePhoneNumberInputDeps}. The store is kept in the host's instance keeper (its
 * state in the host's state keeper); the timer, the connector (over the deps' producer) and the
 * presenter are one per component, which is also the deps again.
 */
public final class ChangePhoneNumberComponent {
    /**
     * Not instantiable; factory() is the only way in.
     */
    private ChangePhoneNumberComponent() {
    }

    public static ChangePhoneNumberBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneNumberBuilder.Factory {
        @Override
        public ChangePhoneNumberBuilder build(RibHost buildContext, ChangePhoneNumberInputDeps changePhoneNumberInputDeps) {
            // Each check throws NullPointerException before any component exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(changePhoneNumberInputDeps);
            return new ComponentImpl(buildContext, changePhoneNumberInputDeps);
        }
    }

    private static final class ComponentImpl implements ChangePhoneNumberBuilder {
        private final RibHost buildContext;

        private final ChangePhoneNumberInputDeps deps;

        /**
         * One timer per component once created, read by both executor() and the presenter.
         */
        private Provider<ElapsedTimer> timerProvider;

        private Provider<ChangePhoneNumberStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PersonalInfoPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, ChangePhoneNumberInputDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * A new executor on each call, called only from the store lambda. If the keeper hands back
         * a store built earlier, its executor keeps the timer of the component that made it, not
         * this one's.
         */
        private NorviTecStore executor() {
            return new NorviTecStore(getActivityLauncher(), getAnalyticsManager(), timerProvider.get(),
                    getDispatcherProvider(), getNorviTecRestClient(), getMessageBannerManager());
        }

        private void initialize() {
            this.timerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberStore>() {
                @Override
                public ChangePhoneNumberStore get() {
                    // The Kotlin class of ChangePhoneNumberInputStore is the keeper key; the
                    // lambda gives a new store its executor, the host's state keeper and the store
                    // factory.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberInputStore.class),
                            () -> new ChangePhoneNumberInputStore(executor(), buildContext.getStateKeeper(),
                                    getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The producer is read from deps once, on the first get, and this throws
                    // NullPointerException if deps returns null.
                    return new CacheHolder(getChangePhoneNumberInputProducer());
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<PersonalInfoPresenter>() {
                @Override
                public PersonalInfoPresenter get() {
                    // Arguments are evaluated left to right, so the first get builds the timer,
                    // then the connector, then the store.
                    return new PersonalInfoPresenter(buildContext, timerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public PersonalInfoContract getView() {
            // Returns the one cached presenter on every call.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Not cached: each call asks deps again and throws NullPointerException if it returns
            // null; the getters below work the same way.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ChangePhoneNumberInputContract.Producer getChangePhoneNumberInputProducer() {
            // Also read by the connector's provider, once per component.
            return Preconditions.checkNotNullFromComponent(deps.getChangePhoneNumberInputProducer());
        }
    }
}
