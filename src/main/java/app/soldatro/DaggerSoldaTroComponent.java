/*
 * Builds the history calendar's graph. The factory checks the host and the deps and makes a
 * ComponentImpl. Its two memoized providers both go through one SwitchingProvider class, which
 * picks what to build by a number id. build() joins them with the host into a CalendarPresenter.
 * Services from the parent come through getters that ask the deps again on every call.
 */
package app.soldatro;

import app.cache.CacheHolder;
import app.quadatra.DefaultSoldaTroComponent;
import app.quadatra.SoldaTroExecutor;
import calendar.CalendarComponent;
import calendar.CalendarPresenter;
import calendar.CalendarSelectionState;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link SoldaTroComponent} (the history calendar), in the form Dagger generates: the
 * host and the parent's deps are bound instances, the payload is the host's model; the connector
 * and the store are single per graph, the presenter is made on each request.
 */
public final class DaggerSoldaTroComponent {
    private DaggerSoldaTroComponent() {
    }

    public static SoldaTroComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SoldaTroComponent.Factory {
        @Override
        public SoldaTroComponent create(RibHost ribContext, CalendarDeps deps) {
            // A null host or null deps throws NullPointerException before the graph is made.
            Preconditions.checkNotNull(ribContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, ribContext);
        }
    }

    private static final class ComponentImpl implements SoldaTroComponent {
        private final CalendarDeps calendarDeps;

        private final RibHost ribContext;

        /**
         * Handed to each SwitchingProvider so it can reach the host, the getters and the model
         * cast.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<DefaultSoldaTroComponent> defaultSoldaTroComponentProvider;

        private ComponentImpl(CalendarDeps calendarDepsParam, RibHost ribContextParam) {
            this.calendarDeps = calendarDepsParam;
            this.ribContext = ribContextParam;
            initialize(calendarDepsParam, ribContextParam);
        }

        /** The payload the host was built with; a model of another type throws ClassCastException. */
        private CalendarSelectionState calendarSelectionState() {
            return (CalendarSelectionState) ribContext.getModel();
        }

        @SuppressWarnings("unchecked")
        private void initialize(CalendarDeps calendarDepsParam, RibHost ribContextParam) {
            // Ids 0 and 1 choose the branches in SwitchingProvider.get; DoubleCheck keeps the
            // first result for every later call.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.defaultSoldaTroComponentProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSoldaTroComponent>(componentImpl, 1));
        }

        @Override
        public CalendarComponent build() {
            // The first call builds the store, and with it reads the host's model; later calls
            // reuse the same connector and store.
            return new CalendarPresenter(ribContext, cacheHolderProvider.get(), defaultSoldaTroComponentProvider.get());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            // Both getters go back to the deps on each call and throw NullPointerException if the
            // parent hands back null.
            return Preconditions.checkNotNullFromComponent(calendarDeps.getLanguageSourceSupport());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(calendarDeps.getStoreFactory());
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
                // Each id builds one kind of object; any id other than 0 or 1 throws
                // AssertionError.
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // app.quadatra.DefaultSoldaTroComponent
                        // The model cast runs here, so a host model that is not a
                        // CalendarSelectionState fails on the first build() rather than in
                        // create().
                        return (T) new DefaultSoldaTroComponent(
                                new SoldaTroExecutor(),
                                componentImpl.getLanguageSourceSupport(),
                                componentImpl.calendarSelectionState(),
                                componentImpl.ribContext.getStateKeeper(),
                                componentImpl.getStoreFactory());
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
