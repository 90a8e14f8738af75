/*
 * Supplies a StoreComponent for injection by reading a RibHost, a VoucherInfo, a LotteryExecutor
 * and a StoreFactory from four providers and handing them to StoreComponentFactory's create. A
 * null result is rejected by checkNotNullFromProvides with a NullPointerException, and a provider
 * yielding the wrong type fails at its cast in get.
 */
package app.store4;

import app.promotion.lottery3.LotteryExecutor;
import app.promotion.lottery3.StoreComponent;
import app.voucher3.VoucherInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ProductFeatureFactory implements Factory {
   private final Provider lotteryProvider;
   private final Provider filterProvider;
   private final Provider listProvider;
   private final Provider pageProvider;

   /**
    * Providers are stored by position: the third argument lands in lotteryProvider and supplies
    * the LotteryExecutor, the fourth in filterProvider and supplies the StoreFactory, matching
    * provideFeature's parameter order.
    */
   public ProductFeatureFactory(Provider pageProvider, Provider listProvider, Provider filterProvider, Provider schedulerProvider) {
      this.pageProvider = pageProvider;
      this.listProvider = listProvider;
      this.lotteryProvider = filterProvider;
      this.filterProvider = schedulerProvider;
   }

   public static ProductFeatureFactory create(
      Provider pageProvider, Provider listProvider, Provider filterProvider, Provider schedulerProvider
   ) {
      return new ProductFeatureFactory(pageProvider, listProvider, filterProvider, schedulerProvider);
   }

   public static StoreComponent provideFeature(
      RibHost ribHost, VoucherInfo voucherInfo, LotteryExecutor filter, StoreFactory schedulerProvider
   ) {
      return Preconditions.checkNotNullFromProvides(
         StoreComponentFactory.INSTANCE.create(ribHost, voucherInfo, filter, schedulerProvider)
      );
   }

   @Override
   public StoreComponent get() {
      return provideFeature(
         (RibHost)this.pageProvider.get(),
         (VoucherInfo)this.listProvider.get(),
         (LotteryExecutor)this.lotteryProvider.get(),
         (StoreFactory)this.filterProvider.get()
      );
   }
}
