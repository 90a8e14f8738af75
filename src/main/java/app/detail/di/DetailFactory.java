/*
 * Dagger factory wrapping a CardNumberDeps provider; each get() resolves it and passes the result
 * to createDetail, which constructs a new CardNumberBuilder, so no builder is shared between
 * calls.
 */
package app.detail.di;

import javax.inject.Provider;

import app.evsatia.CardNumberDeps;

import dagger.internal.Factory;

public final class DetailFactory implements Factory<CardNumberBuilder> {
  private final Provider<CardNumberDeps> provider;

  public DetailFactory(Provider<CardNumberDeps> provider) {
    this.provider = provider;
  }

  public static DetailFactory create(Provider<CardNumberDeps> provider) {
    return new DetailFactory(provider);
  }

  public static CardNumberBuilder createDetail(CardNumberDeps cardNumberDeps) {
    return new CardNumberBuilder(cardNumberDeps);
  }

  @Override
  public CardNumberBuilder get() {
    return createDetail(provider.get());
  }
}
