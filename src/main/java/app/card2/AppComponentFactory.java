/*
 * Builds the card component as a Dagger-style object graph. builder() hands out a BuilderFactory,
 * whose create checks both arguments and builds a ComponentImpl. The constructor stores the parent
 * and a self reference, then initialize wires the providers in order, each built from fields
 * already set. The RibHost is the shared first input to four factories. DoubleCheck-wrapped
 * providers cache one instance per component, so cardRouter() and plugins() return the same
 * objects on every call. The pass-through getters add no state and defer each call to the parent.
 */
package app.card2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.card4.NewsDao;
import app.cardcreate2.CardCreateComponent;
import app.cardcreate2.InteractorFactory;
import app.cardcreate2.PresenterFactory;
import app.cardcreate2.ViewModelFactory;
import app.contactsupport.PhoneInputBuilder;
import app.di.factories.ConfigFactory;
import app.di.provider.ConfigProvider;
import app.di.provider.ServiceProvider;
import app.factory4.DelegateFactory;
import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import binding2.ComponentFactory;
import card.create.CardCreateActor;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import api.NorviTecRestClient;
import rib.RibHost;
import smsretriever.Clock2;
import support.CardReorderSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;

import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

public abstract class AppComponentFactory {
    /**
     * Returns a new, stateless BuilderFactory on each call, so every create call yields an
     * independent component graph.
     */
    public static CardComponent.Factory builder() {
        return new BuilderFactory();
    }

    private static final class BuilderFactory implements CardComponent.Factory {
        @Override
        public CardComponent create(RibHost ribHost, AppComponent appComponent) {
            // Both arguments are checked before ComponentImpl is built from them.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(appComponent);
            // The argument order flips here: ComponentImpl takes the parent first, then the host.
            return new ComponentImpl(appComponent, ribHost);
        }
    }

    private static final class ComponentImpl implements CardComponent {
        /**
         * Wraps the RibHost given to create. It is the first input to the ViewModelFactory,
         * ServiceProvider, PresenterFactory and InteractorFactory calls in initialize.
         */
        private Provider config;
        private Provider appContext;
        private Provider clockProvider;
        private Provider idProvider;
        private Provider timerProvider;
        private Provider schedulerHolder;
        private Provider repositoryProvider;
        private Provider serviceProvider;
        private Provider storageProvider;
        private Provider parentHolder;
        private Provider remoteProvider;
        private Provider syncerProvider;
        private Provider notifierProvider;
        private final AppComponent parent;
        /**
         * Lets the graph hand this component to its children. It must be assigned before
         * initialize runs, or appContext would capture null.
         */
        private final ComponentImpl self;

        /**
         * Order is required: each line reads only fields assigned above it, so moving a line up
         * would pass null into a factory. DoubleCheck.provider caches the first get() result, so
         * repositoryProvider and remoteProvider are the same instances in both syncerProvider and
         * notifierProvider.
         */
        private void initialize(final AppComponent appComponent, final RibHost ribHost) {
            this.config = InstanceFactory.create(ribHost);
            this.appContext = InstanceFactory.create(this.self);
            // The lambda reads appContext at get() time and is not cached, so each call builds a
            // new ComponentFactory around this component. The same holds for idProvider and
            // PhoneInputBuilder.
            this.clockProvider = () -> new ComponentFactory((CardComponent) this.appContext.get());
            this.idProvider = () -> new PhoneInputBuilder((CardComponent) this.appContext.get());
            this.timerProvider = DelegateFactory.of(this.appContext);
            this.schedulerHolder = ConfigFactory.create(this.appContext);
            this.repositoryProvider = DoubleCheck.provider(ViewModelFactory.create(this.config, this.clockProvider, this.idProvider, this.timerProvider, this.schedulerHolder));
            this.serviceProvider = DoubleCheck.provider(ConfigProvider.create());
            // Cached like the others, so ServiceProvider always receives the same CardCreateActor
            // from one component.
            this.storageProvider = DoubleCheck.provider((Provider<CardCreateActor>) CardCreateActor::new);
            // Delays the parent's getStorage2() call until the ServiceProvider graph first asks
            // for a StoreFactory.
            this.parentHolder = new ParentComponentProvider(appComponent);
            this.remoteProvider = DoubleCheck.provider(ServiceProvider.create(this.config, this.storageProvider, this.parentHolder));
            this.syncerProvider = DoubleCheck.provider(PresenterFactory.create(this.config, this.repositoryProvider, this.serviceProvider, this.remoteProvider));
            this.notifierProvider = DoubleCheck.provider(InteractorFactory.create(this.config, this.repositoryProvider, this.remoteProvider));
        }

        @Override
        public CardCreateComponent cardRouter() {
            // The result is cached by syncerProvider, so repeated calls return one instance. The
            // cast throws ClassCastException if PresenterFactory yields another type.
            return (CardCreateComponent) this.syncerProvider.get();
        }

        @Override
        public StoreFactory getStorage2() {
            // Each parent-forwarding getter in this class works the same way. It asks the parent
            // on every call, caches nothing, and checkNotNullFromComponent throws
            // NullPointerException if the parent returns null.
            return Preconditions.checkNotNullFromComponent(this.parent.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(this.parent.getAnalytics());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(this.parent.getNetwork());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(this.parent.getNotifications2());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(this.parent.getImageLoader());
        }

        @Override
        public ActivityLauncher getStorage() {
            return Preconditions.checkNotNullFromComponent(this.parent.getStorage());
        }

        @Override
        public Set<PluginComponent> plugins() {
            // Exactly one plugin, the cached InteractorFactory product. Collections.singleton
            // returns an immutable set, so callers cannot add to it.
            return Collections.<PluginComponent>singleton((PluginComponent)this.notifierProvider.get());
        }

        @Override
        public NewsDao getAuthStore() {
            return Preconditions.checkNotNullFromComponent(this.parent.getAuthStore());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(this.parent.getSettings());
        }

        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(this.parent.getRepository());
        }

        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            return Preconditions.checkNotNullFromComponent(this.parent.getCoroutines());
        }

        @Override
        public Clock2 getMetrics() {
            return Preconditions.checkNotNullFromComponent(this.parent.getMetrics());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return Preconditions.checkNotNullFromComponent(this.parent.getNotifications());
        }

        @Override
        public Lifecycle getRemoteConfig2() {
            return Preconditions.checkNotNullFromComponent(this.parent.getRemoteConfig2());
        }

        /**
         * self and parent are set before initialize because the providers built there capture
         * them.
         */
        private ComponentImpl(final AppComponent appComponent, final RibHost ribHost) {
            this.self = this;
            this.parent = appComponent;
            this.initialize(appComponent, ribHost);
        }

        /**
         * Adapts the parent's getStorage2 to a Provider. Nothing is cached: every get() asks the
         * parent again and null-checks the answer.
         */
        private static final class ParentComponentProvider implements Provider<StoreFactory>
        {
            private final AppComponent appComponent;

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getStorage2());
            }

            ParentComponentProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }
        }
    }
}
