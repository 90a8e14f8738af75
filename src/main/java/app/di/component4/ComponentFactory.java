/*
 * Builds LoyaltyCardDiComponent instances in two steps: factory() returns a builder, and its build
 * call null-checks a RibHost, ComponentDependencies and CardNumberHolder, then creates
 * ActivityListImpl. That class wires its javax.inject Providers once, in its constructor, chaining
 * the host, the holder and three adapters over the dependencies into a store and then into the
 * object presenter() returns. Providers wrapped by Dagger's DoubleCheck compute once per
 * component, while the adapters and accessors read the dependencies again on every call and reject
 * null.
 */
package app.di.component4;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.card4.NewsDao;
import ui.store.SchedulerModule;
import app.sessionstore.StoreModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import lottery.LoyaltyState;
import lottery.LoyaltyStoreModule;
import app.loyalty.card3.CardNumberHolder;
import app.loyalty.card3.LoyaltyCardComponent;
import loyalty.LoyaltyCardModule;
import rib.RibHost;

public abstract class ComponentFactory {
  /**
   * Each call returns a fresh builder that keeps no state, so one builder can build any number of
   * independent components.
   */
  public static LoyaltyCardDiComponent.StoresIntent factory() {
    return new StoresIntentImpl();
  }

  private static final class StoresIntentImpl implements LoyaltyCardDiComponent.StoresIntent {
    @Override
    public LoyaltyCardDiComponent build(RibHost host, ComponentDependencies deps, CardNumberHolder cardNumber) {
          // All three arguments are checked before construction, so a null input fails here with
          // NullPointerException instead of later inside a provider.
          Preconditions.checkNotNull(host);
          Preconditions.checkNotNull(deps);
          Preconditions.checkNotNull(cardNumber);
      // The constructor takes deps first, not host, unlike build's parameter order.
      return new ActivityListImpl(deps, host, cardNumber);
    }
  }

  private static final class ActivityListImpl implements LoyaltyCardDiComponent {
    private final ActivityListImpl activityListImpl = this;

    private final ComponentDependencies deps;

    private Provider appServiceTemperatureProvider;

    private Provider gradientViewProvider;

    private Provider ioProvider;

    private Provider calendarViewProvider;

    private Provider getCacheDirProvider;

    private Provider getContextProvider;

    private Provider getFilesDirProvider;

    private Provider writeAndProvider;

    private Provider provideWeatherStoreProvider;

    private Provider stripLastSymbolProvider;

      /**
       * Assignment order matters, because a provider field passed to a module call before it is
       * set would be handed over as null; for example, getFilesDirProvider needs
       * gradientViewProvider, calendarViewProvider and getCacheDirProvider already set.
       */
      private void initialize(final ComponentDependencies deps, final RibHost host, final CardNumberHolder holder) {
            this.appServiceTemperatureProvider = InstanceFactory.create(host);
            // DoubleCheck makes the wrapped provider lazy and single-valued per component: the
            // first get() computes, and later calls return that same instance.
            this.ioProvider = DoubleCheck.provider(SchedulerModule.provideScheduler());
            this.gradientViewProvider = new ObservabilityProvider(deps);
            this.calendarViewProvider = new RouterProvider(deps);
            this.getCacheDirProvider = InstanceFactory.create(holder);
            this.getFilesDirProvider = DoubleCheck.provider(LoyaltyStoreModule.providePresenterFactory(this.gradientViewProvider,
                    calendarViewProvider, getCacheDirProvider));
            this.getContextProvider = DoubleCheck.provider(LoyaltyState.create());
            this.writeAndProvider = new ClientProvider(deps);
            this.provideWeatherStoreProvider = DoubleCheck.provider(StoreModule.provideStore(getFilesDirProvider, appServiceTemperatureProvider, getContextProvider, writeAndProvider));
            // This is the last link: the presenter takes the host, the scheduler provider and the
            // store provider, so all three must be assigned above.
            this.stripLastSymbolProvider = DoubleCheck.provider(LoyaltyCardModule.providePresenter(appServiceTemperatureProvider, ioProvider, provideWeatherStoreProvider));
  }

    @Override
    public LoyaltyCardComponent presenter() {
          // Returns the DoubleCheck-cached object, so repeated calls on one component give the
          // same instance; the cast is needed because the field is a raw Provider.
          return (LoyaltyCardComponent) stripLastSymbolProvider.get();
        }

    @Override
    public StoreFactory getClient() {
          // Nothing is cached here: deps is called each time, and a null result throws
          // NullPointerException.
          return Preconditions.checkNotNullFromComponent(deps.getClient());
        }

    @Override
    public DispatcherProvider getObservability() {
          return Preconditions.checkNotNullFromComponent(deps.getObservability());
        }

    @Override
    public NewsDao getRouter() {
          return Preconditions.checkNotNullFromComponent(deps.getRouter());
        }

      /**
       * get() is not memoized and forwards to deps on every call.
       */
      private static final class ObservabilityProvider implements Provider<DispatcherProvider> {
        private final ComponentDependencies deps;

        ObservabilityProvider(final ComponentDependencies deps) {
            this.deps = deps;
        }

            @Override
            public DispatcherProvider get() {
              return Preconditions.checkNotNullFromComponent(deps.getObservability());
            }
        }

      private static final class RouterProvider implements Provider<NewsDao> {
        private final ComponentDependencies deps;

        RouterProvider(final ComponentDependencies deps) {
            this.deps = deps;
        }

            @Override
            public NewsDao get() {
              return Preconditions.checkNotNullFromComponent(deps.getRouter());
            }
        }

      private static final class ClientProvider implements Provider<StoreFactory> {
        private final ComponentDependencies deps;

        ClientProvider(final ComponentDependencies deps) {
            this.deps = deps;
        }

            @Override
            public StoreFactory get() {
              return Preconditions.checkNotNullFromComponent(deps.getClient());
            }
        }

      private ActivityListImpl(final ComponentDependencies deps, final RibHost host, final CardNumberHolder holder) {
        // deps is stored before initialize runs, because the three accessors read this field while
        // the adapters keep their own reference.
        this.deps = deps;
        initialize(deps, host, holder);

    }
  }

}
