/*
 * Supplies a FeedbackNewStore for injection from four providers: a FeedbackSyncViewModel, a
 * RibHost, a PhotoPickerPresenter and a StoreFactory. get reads each provider once per call and
 * passes the four values, in that order, to FeedbackNewStoreModule's createStore;
 * checkNotNullFromProvides turns a null store into a NullPointerException.
 */
package app.promotion.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feedback4.FeedbackNewStore;
import feedback4.FeedbackSyncViewModel;
import feedback4.PhotoPickerPresenter;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class PromotionInteractorFactory implements Factory {
   private final Provider presenterProvider;
   private final Provider dataProvider;
   private final Provider schedulerProvider;
   private final Provider storeProvider;

   /**
    * Arguments are stored by position: the third lands in presenterProvider and yields the
    * PhotoPickerPresenter, the fourth lands in storeProvider and yields the StoreFactory, so
    * callers must pass them in provideInteractor's parameter order.
    */
   public PromotionInteractorFactory(Provider dataProvider, Provider schedulerProvider, Provider storeProvider, Provider dispatcherProvider) {
      this.dataProvider = dataProvider;
      this.schedulerProvider = schedulerProvider;
      this.presenterProvider = storeProvider;
      this.storeProvider = dispatcherProvider;
   }

   public static PromotionInteractorFactory create(Provider dataProvider, Provider schedulerProvider, Provider storeProvider, Provider dispatcherProvider) {
      return new PromotionInteractorFactory(dataProvider, schedulerProvider, storeProvider, dispatcherProvider);
   }

   public static FeedbackNewStore provideInteractor(
      FeedbackSyncViewModel viewModel, RibHost ribHost, PhotoPickerPresenter presenter, StoreFactory storeFactory
   ) {
      return Preconditions.checkNotNullFromProvides(
         FeedbackNewStoreModule.INSTANCE.createStore(viewModel, ribHost, presenter, storeFactory)
      );
   }

   @Override
   public FeedbackNewStore get() {
      return provideInteractor(
         (FeedbackSyncViewModel)this.dataProvider.get(),
         (RibHost)this.schedulerProvider.get(),
         (PhotoPickerPresenter)this.presenterProvider.get(),
         (StoreFactory)this.storeProvider.get()
      );
   }
}
