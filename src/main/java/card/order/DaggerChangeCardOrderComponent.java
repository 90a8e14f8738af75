/*
 * Assembles the card order screen for one host. initialize sets up providers for the host, the
 * connector, the store and the presenter. getInputState builds the presenter on first use. The
 * store comes from OtpFeatureFactoryPlain with a bootstrapper over the three stored card lists and
 * an executor over the saved card order; both helpers are made when the store is first built.
 * Every dependency getter forwards to deps and rejects a null.
 */
package card.order;

import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.loyalty.history.ChangeCardOrderComponent;
import app.loyalty.history.HistoryPresenter_Factory;
import cardorder.CardOrderBootstrapper;
import cardorder.CardOrderExecutor;
import cardorder.ExportTarget;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import otp.feature.plain.OtpFeatureFactoryPlain;
import rib.RibHost;
import support.CardReorderSupport;
import ui.store.SchedulerModule;

/**
 * The card order screen's graph ({@link card.order.ChangeCardOrderComponent}), written in the form
 * Dagger generates: one ComponentImpl per {@code factory().create(buildContext, deps)}; the
 * store, its connector and the presenter are single per component, what the home graph gives is
 * read from {@code deps} on each request.
 */
public final class DaggerChangeCardOrderComponent {
  private DaggerChangeCardOrderComponent() {
  }

  public static card.order.ChangeCardOrderComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements card.order.ChangeCardOrderComponent.Factory {
    @Override
    public card.order.ChangeCardOrderComponent create(RibHost buildContext,
        ChangeCardOrderDeps deps) {
      // Both arguments are checked before anything is built. The constructor takes deps first, the
      // reverse of create's order.
      Preconditions.checkNotNull(buildContext);
      Preconditions.checkNotNull(deps);
      return new ComponentImpl(deps, buildContext);
    }
  }

  private static final class ComponentImpl implements card.order.ChangeCardOrderComponent {
    private final ChangeCardOrderDeps changeCardOrderDeps;

    private final RibHost buildContext;

    private final ComponentImpl componentImpl = this;

    private Provider<RibHost> buildContextProvider;

    private Provider<CacheHolder> connectorProvider;

    private Provider<ExportTarget> storeProvider;

    private Provider<ChangeCardOrderComponent> presenterProvider;

    private ComponentImpl(ChangeCardOrderDeps changeCardOrderDepsParam, RibHost buildContextParam) {
      this.changeCardOrderDeps = changeCardOrderDepsParam;
      this.buildContext = buildContextParam;
      initialize();
    }

    private void initialize() {
      // InstanceFactory wraps the host, which is already known, so the presenter's factory can
      // take it as a provider like the other two.
      this.buildContextProvider = InstanceFactory.create(buildContext);
      // The connector provider from SchedulerModule is wrapped in DoubleCheck, so it yields one
      // instance per component.
      this.connectorProvider = DoubleCheck.provider(SchedulerModule.provideScheduler());
      this.storeProvider = DoubleCheck.provider(new Provider<ExportTarget>() {
        @Override
        public ExportTarget get() {
          // The store is built at most once, so the bootstrapper and executor made here are also
          // built only once per component, even though their helper methods are unscoped.
          return OtpFeatureFactoryPlain.INSTANCE.createFeature(cardOrderBootstrapper(), buildContext,
              cardOrderExecutor(), getStoreFactory());
        }
      });
      // This must come last: the three providers passed in are fields assigned above, and moving
      // this line earlier would pass null.
      this.presenterProvider = DoubleCheck.provider(HistoryPresenter_Factory.create(
          buildContextProvider, connectorProvider, storeProvider));
    }

    private CardOrderBootstrapper cardOrderBootstrapper() {
      return new CardOrderBootstrapper(getBankCardEntityDao(), getNorviTecEntityDao(),
          getBrariRaEntityDao());
    }

    private CardOrderExecutor cardOrderExecutor() {
      return new CardOrderExecutor(getCardReorderSupport());
    }

    @Override
    public ChangeCardOrderComponent getInputState() {
      return presenterProvider.get();
    }

    @Override
    public StoreFactory getStoreFactory() {
      // Each getter reads deps afresh on every call. checkNotNullFromComponent throws if the
      // parent gives null.
      return Preconditions.checkNotNullFromComponent(changeCardOrderDeps.getStoreFactory());
    }

    @Override
    public SyncRepository getBankCardEntityDao() {
      return Preconditions.checkNotNullFromComponent(changeCardOrderDeps.getBankCardEntityDao());
    }

    @Override
    public NewsDao getNorviTecEntityDao() {
      return Preconditions.checkNotNullFromComponent(changeCardOrderDeps.getNorviTecEntityDao());
    }

    @Override
    public BrariRaEntityDao getBrariRaEntityDao() {
      return Preconditions.checkNotNullFromComponent(changeCardOrderDeps.getBrariRaEntityDao());
    }

    @Override
    public CardReorderSupport getCardReorderSupport() {
      return Preconditions.checkNotNullFromComponent(changeCardOrderDeps.getCardReorderSupport());
    }
  }
}
