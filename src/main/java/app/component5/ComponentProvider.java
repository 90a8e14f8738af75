/*
 * Hand-built dependency graph that produces a Screen from a CoreComponent. createFactory returns a
 * factory that rejects a null core component and builds a new graph on each call. Each nested
 * provider forwards to one CoreComponent accessor and fails if that accessor returns null.
 * initialize combines these providers and wraps the combined factories with DoubleCheck, so each
 * is built once per graph and then shared. getUiComponent reads the memoised screen provider, so
 * repeated calls on one graph return the same Screen.
 */
package app.component5;

import app.catalog.store.CatalogPreference;
import app.core.TripleFactory;
import app.locale7.LocalePreference;
import app.locale2.ModuleFactory;
import app.update.Logger;
import base.CoreComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import app.screen.Screen;
import screen.ScreenFactoryBuilder;
import app.config.Cache;
import app.network.EventBus;
import session.AuthPreference;

public abstract class ComponentProvider {
    public static AppComponent.Factory createFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements AppComponent.Factory {
        @Override
        public AppComponent create(CoreComponent coreComponent) {
            Preconditions.checkNotNull(coreComponent);

            return new ComponentImpl(coreComponent);
        }
    }

    private static final class ComponentImpl implements AppComponent {
        private final ComponentImpl self = this;
        private Provider clientProvider;
        private Provider schedulerProvider;
        private Provider eventBusProvider;
        private Provider configProvider;
        private Provider dispatcherFactory;
        private Provider dispatcherProvider;
        private Provider storeProvider;
        private Provider storeFactoryProvider;
        private Provider sourceProvider;
        private Provider logProvider;
        private Provider screenProvider;

        /**
         * Order matters: each create call captures the provider fields as they stand at that
         * moment, so a provider must be assigned before any line that passes it on, or null would
         * be captured.
         */
        private void initialize(CoreComponent coreComponent) {
            clientProvider = new ClientProvider(coreComponent);
            schedulerProvider = new SchedulerProvider(coreComponent);
            eventBusProvider = new EventBusProvider(coreComponent);
            configProvider = new ConfigProvider(coreComponent);
            // Combines the catalog preference, event bus and dispatcher provider sources; the raw
            // factory is kept in its own field and wrapped on the next line.
            dispatcherFactory = TripleFactory.create(schedulerProvider, eventBusProvider, configProvider);
            // DoubleCheck memoises, so every consumer of dispatcherProvider sees one shared
            // instance.
            dispatcherProvider = DoubleCheck.provider(dispatcherFactory);
            storeProvider = new StoreProvider(coreComponent);
            storeFactoryProvider = DoubleCheck.provider(ModuleFactory.create(storeProvider));
            sourceProvider = new SourceProvider(coreComponent);
            logProvider = new LogProvider(coreComponent);
            // The screen depends on six providers, two of them memoised; memoising the screen too
            // makes getUiComponent return one Screen per graph.
            screenProvider = DoubleCheck.provider(ScreenFactoryBuilder.create(clientProvider, dispatcherProvider, configProvider, storeFactoryProvider, sourceProvider, logProvider));
        }

        @Override
        public Screen getUiComponent() {
            // The cast is unchecked because the provider fields use the raw Provider type.
            return (Screen) screenProvider.get();
        }

        private ComponentImpl(CoreComponent coreComponent) {
            initialize(coreComponent);
        }

        /**
         * Each provider below holds only the core component and calls one accessor on every get,
         * so nothing is cached at this level.
         */
        private static final class ClientProvider implements Provider {
            private final CoreComponent component;

            ClientProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public AuthPreference get() {
                // checkNotNullFromComponent throws if the core component returns null, so a
                // missing binding fails here and not later.
                return Preconditions.checkNotNullFromComponent(component.authPreference());
            }
        }

        private static final class SchedulerProvider implements Provider {
            private final CoreComponent component;

            SchedulerProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public CatalogPreference get() {
                return Preconditions.checkNotNullFromComponent(component.catalogPreference());
            }
        }

        private static final class EventBusProvider implements Provider {
            private final CoreComponent component;

            EventBusProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public EventBus get() {
                return Preconditions.checkNotNullFromComponent(component.eventBus());
            }
        }

        private static final class ConfigProvider implements Provider {
            private final CoreComponent component;

            ConfigProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public DispatcherProvider get() {
                return Preconditions.checkNotNullFromComponent(component.dispatcherProvider());
            }
        }

        private static final class StoreProvider implements Provider {
            private final CoreComponent component;

            StoreProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public LocalePreference get() {
                return Preconditions.checkNotNullFromComponent(component.localePreference());
            }
        }

        private static final class SourceProvider implements Provider {
            private final CoreComponent component;

            SourceProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public Cache get() {
                return Preconditions.checkNotNullFromComponent(component.contentService());
            }
        }

        private static final class LogProvider implements Provider {
            private final CoreComponent component;

            LogProvider(CoreComponent coreComponent) {
                this.component = coreComponent;
            }

            @Override
            public Logger get() {
                return Preconditions.checkNotNullFromComponent(component.logger());
            }
        }
    }
}
