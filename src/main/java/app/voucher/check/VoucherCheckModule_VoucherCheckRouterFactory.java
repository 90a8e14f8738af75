/*
 * Supplies the CacheHolder for the voucher code input by passing the CodeValidator from its
 * provider to VoucherCheckFactory.createVoucherCheckConnector. Each get() calls the provider and
 * the creator again, so nothing is kept here.
 */
package app.voucher.check;

import app.cache.CacheHolder;
import app.voucher4.CodeValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for the voucher code input's connector ({@link VoucherCheckFactory}): the
 * connector reads the shared {@link CodeValidator} as its primary cache.
 */
public final class VoucherCheckModule_VoucherCheckRouterFactory implements Factory<CacheHolder> {
  private final Provider<CodeValidator> producerProvider;

  public VoucherCheckModule_VoucherCheckRouterFactory(Provider<CodeValidator> producerProvider) {
    this.producerProvider = producerProvider;
  }

  @Override
  public CacheHolder get() {
    return voucherCheckRouter(producerProvider.get());
  }

  public static VoucherCheckModule_VoucherCheckRouterFactory create(
      Provider<CodeValidator> producerProvider) {
    return new VoucherCheckModule_VoucherCheckRouterFactory(producerProvider);
  }

  public static CacheHolder voucherCheckRouter(CodeValidator producer) {
    // checkNotNullFromProvides throws NullPointerException if the creator returns null. A null
    // connector therefore fails here rather than later in whichever consumer first uses it.
    return Preconditions.checkNotNullFromProvides(VoucherCheckFactory.INSTANCE.createVoucherCheckConnector(producer));
  }
}
