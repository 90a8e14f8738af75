package app.card2;

import a1.g_2;
import analytics3.AnalyticsManager;
import app.base.BaseComponent;
import app.card4.NewsDao;
import app.cardcreate2.CardCreateComponent;
import app.cardcreate2.InteractorFactory;
import app.cardcreate2.PresenterFactory;
import app.cardcreate2.ViewModelFactory;
import app.contactsupport.IdFactory;
import app.di.factories.ConfigFactory;
import app.di.provider.ConfigProvider;
import app.di.provider.ServiceProvider;
import app.factory4.DelegateFactory;
import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import binding2.ClockFactory;
import card.create.StorageFactory;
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

public abstract class AppComponentFactory {
    /**
     * Each call returns a new BuilderFactory; it holds no state.
     */
    public static CardComponent.Factory builder() {
        return new BuilderFactory();
    }

    private static final class BuilderFactory implements CardComponent.Factory {
        @Override
        public CardComponent create(RibHost ribHost, AppComponent appComponent) {
            // Both arguments go through k7.e_2.b before ComponentImpl is built from them.
            k7.e_2.b(ribHost);
            k7.e_2.b(appComponent);
            return new ComponentImpl(appComponent, ribHost);
        }
    }

    /**
     * Holds providers only; every AppComponent getter is forwarded to parent and nothing from the
     * parent is stored here.
     */
    private static final class ComponentImpl implements CardComponent {
        private B7.a_2 config;
        private B7.a_2 appContext;
        private B7.a_2 clockProvider;
        private B7.a_2 idProvider;
        private B7.a_2 timerProvider;
        private B7.a_2 schedulerHolder;
        private B7.a_2 repositoryProvider;
        private B7.a_2 serviceProvider;
        private B7.a_2 storageProvider;
        private B7.a_2 parentHolder;
        private B7.a_2 remoteProvider;
        private B7.a_2 syncerProvider;
        private B7.a_2 notifierProvider;
        private final AppComponent parent;
        private final ComponentImpl self;

        /**
         * Fields are read at the moment they are passed, so each provider must be assigned before
         * any line that uses it, or the later provider receives null. For example,
         * repositoryProvider needs config, clockProvider, idProvider, timerProvider and
         * schedulerHolder. remoteProvider needs storageProvider and parentHolder. syncerProvider
         * and notifierProvider both need repositoryProvider and remoteProvider.
         */
        private void initialize(final AppComponent appComponent, final RibHost ribHost) {
            this.config = k7.d_2.a(ribHost);
            // Relies on self being set before initialize runs; otherwise this wraps null.
            this.appContext = k7.d_2.a(this.self);
            this.clockProvider = ClockFactory.create(this.appContext);
            this.idProvider = IdFactory.create(this.appContext);
            this.timerProvider = DelegateFactory.of(this.appContext);
            this.schedulerHolder = ConfigFactory.create(this.appContext);
            this.repositoryProvider = k7.b_2.c(ViewModelFactory.create(this.config, this.clockProvider, this.idProvider, this.timerProvider, this.schedulerHolder));
            this.serviceProvider = k7.b_2.c(ConfigProvider.getInstance());
            this.storageProvider = k7.b_2.c(StorageFactory.create());
            // Reads the parent's getStorage2 on each get(), not once here.
            this.parentHolder = new ParentComponentProvider(appComponent);
            this.remoteProvider = k7.b_2.c(ServiceProvider.create(this.config, this.storageProvider, this.parentHolder));
            this.syncerProvider = k7.b_2.c(PresenterFactory.create(this.config, this.repositoryProvider, this.serviceProvider, this.remoteProvider));
            this.notifierProvider = k7.b_2.c(InteractorFactory.create(this.config, this.repositoryProvider, this.remoteProvider));
        }

        @Override
        public CardCreateComponent getCardRouter() {
            // The router comes from PresenterFactory's provider; the cast is checked only at
            // runtime.
            return (CardCreateComponent) this.syncerProvider.get();
        }

        @Override
        public g_2 getStorage2() {
            return (g_2) k7.e_2.d(this.parent.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return (DispatcherProvider) k7.e_2.d(this.parent.getAnalytics());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return (MessageBannerManager) k7.e_2.d(this.parent.getNetwork());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return (AnalyticsManager) k7.e_2.d(this.parent.getNotifications2());
        }

        @Override
        public ResourceManager getImageLoader() {
            return (ResourceManager) k7.e_2.d(this.parent.getImageLoader());
        }

        @Override
        public ActivityLauncher getStorage() {
            return (ActivityLauncher) k7.e_2.d(this.parent.getStorage());
        }

        @Override
        public Set<BaseComponent> getPlugins() {
            // Always exactly one element, notifierProvider's value; the set is immutable, so
            // adding throws UnsupportedOperationException.
            return Collections.<BaseComponent>singleton((BaseComponent)this.notifierProvider.get());
        }

        @Override
        public NewsDao getAuthStore() {
            return (NewsDao) k7.e_2.d(this.parent.getAuthStore());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return (NorviTecRestClient) k7.e_2.d(this.parent.getSettings());
        }

        @Override
        public CardReorderSupport getRepository() {
            return (CardReorderSupport) k7.e_2.d(this.parent.getRepository());
        }

        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            return (PhoneNumberSourceSupport) k7.e_2.d(this.parent.getCoroutines());
        }

        @Override
        public Clock2 getMetrics() {
            return (Clock2) k7.e_2.d(this.parent.getMetrics());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return (SendOtpSourceSupport) k7.e_2.d(this.parent.getNotifications());
        }

        @Override
        public Lifecycle getRemoteConfig2() {
            return (Lifecycle) k7.e_2.d(this.parent.getRemoteConfig2());
        }

        private ComponentImpl(final AppComponent appComponent, final RibHost ribHost) {
            // Must come before initialize, which reads this.self.
            this.self = this;
            this.parent = appComponent;
            this.initialize(appComponent, ribHost);
        }

        /**
         * Exposes only the parent's getStorage2, read each time get() is called.
         */
        private static final class ParentComponentProvider implements B7.a_2
        {
            private final AppComponent appComponent;

            @Override
            public g_2 get() {
                return (g_2) k7.e_2.d(this.appComponent.getStorage2());
            }

            ParentComponentProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }
        }
    }
}
