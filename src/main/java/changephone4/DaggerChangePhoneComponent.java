/*
 * Builds the new-number screen's presenter on demand. Factory.create checks both arguments and
 * reads the host's model once as the card payload, and initialize then wires four memoized
 * providers without creating anything. The first build() pulls the presenter, which pulls the
 * timer, the connector and the store. Creating the store pulls a new executor that takes the same
 * timer, so the executor and the presenter share one ElapsedTimer. Each value from the opener's
 * dependencies is checked for null where it is read.
 */
package changephone4;

import app.cache.CacheHolder;
import app.changephone.ChangePhoneNumberComponent;
import app.changephone.ChangePhoneNumberNewStoreImpl;
import app.changephone.NorviTecBindingExecutor;
import app.lifecycle.store.InstanceKeeperStores;
import app.selriren.phoneupdate.CardDetails;
import app.selriren.phoneupdate.CardPhoneView;
import app.selriren.phoneupdate.PhoneUpdatePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rib.RibHost;
import timing.ElapsedTimer;

/**
 * The graph of {@link ChangePhoneComponent} (the add-card phone change's new number screen), in
 * the form Dagger generates: each create makes one ComponentImpl over the {@link RibHost} (its
 * model the card and its old number) and the opener's {@link ChangePhoneDependencies}. The store
 * is kept in the host's instance keeper (its state in the host's state keeper); the timer, the
 * connector and the presenter are one per component.
 */
public final class DaggerChangePhoneComponent {
    private DaggerChangePhoneComponent() {
    }

    public static ChangePhoneComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneComponent.Factory {
        @Override
        public ChangePhoneComponent create(RibHost buildContext, ChangePhoneDependencies deps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            // The cast throws ClassCastException when the host's model is not a CardDetails,
            // before any provider exists.
            return new ComponentImpl(buildContext, deps, (CardDetails) buildContext.getModel());
        }
    }

    private static final class ComponentImpl implements ChangePhoneComponent {
        private final RibHost buildContext;

        private final ChangePhoneDependencies deps;

        private final CardDetails payload;

        private Provider<ElapsedTimer> timerProvider;

        private Provider<ChangePhoneNumberComponent> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PhoneUpdatePresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, ChangePhoneDependencies depsParam, CardDetails payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        /**
         * This is not memoized: each call makes a new executor, and the store lambda is its only
         * caller. Each checkNotNullFromComponent throws a NullPointerException if the opener's
         * dependencies return null.
         */
        private NorviTecBindingExecutor executor() {
            return new NorviTecBindingExecutor(
                    Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager()), timerProvider.get(),
                    Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(deps.getLoyalCardRestClient()),
                    Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager()));
        }

        private void initialize() {
            // DoubleCheck builds on the first get() and returns that same instance afterwards, so
            // the executor and the presenter receive one timer object.
            this.timerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberComponent>() {
                @Override
                public ChangePhoneNumberComponent get() {
                    // The store is keyed by its Kotlin class in the host's instance keeper; the
                    // lambda builds it from a new executor, the card payload and the host's state
                    // keeper.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberNewStoreImpl.class),
                            () -> new ChangePhoneNumberNewStoreImpl(executor(), payload, buildContext.getStateKeeper(),
                                    Preconditions.checkNotNullFromComponent(deps.getStoreFactory())));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<PhoneUpdatePresenter>() {
                @Override
                public PhoneUpdatePresenter get() {
                    // Every field is assigned before any get() runs, and the provider bodies read
                    // the fields only when called, so the order of assignments in initialize does
                    // not affect the first build().
                    return new PhoneUpdatePresenter(buildContext, timerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public CardPhoneView build() {
            // Repeated build() calls on one component return the same presenter.
            return presenterProvider.get();
        }
    }
}
