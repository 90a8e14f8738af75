/*
 * Dagger factory that builds a new VoucherBuilder from LanreNoBenefitDeps on every get call,
 * reading the deps provider each time; of and newInstance expose construction as static helpers.
 */
package app.voucher3;

import javax.inject.Provider;

import feature.lanreno.LanreNoBenefitDeps;

import dagger.internal.Factory;

public final class UseCaseProviderFactory implements Factory<VoucherBuilder> {
  private final Provider<LanreNoBenefitDeps> depsProvider;

  public UseCaseProviderFactory(Provider<LanreNoBenefitDeps> depsProvider) {
    this.depsProvider = depsProvider;
  }

  @Override
  public VoucherBuilder get() {
    return newInstance(depsProvider.get());
  }

  public static UseCaseProviderFactory of(Provider<LanreNoBenefitDeps> depsProvider) {
    return new UseCaseProviderFactory(depsProvider);
  }

  public static VoucherBuilder newInstance(LanreNoBenefitDeps deps) {
    return new VoucherBuilder(deps);
  }
}
