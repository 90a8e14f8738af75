/*
 * Wraps an AppComponent provider and builds a new CardCreateBuilder from it on every get(). The
 * static newInstance gives the same result for a caller that already holds the AppComponent.
 */
package app.cardcreate2;

import app.card2.AppComponent;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<CardCreateBuilder> {
  private final Provider<AppComponent> delegateProvider;

  public RepositoryFactory(Provider<AppComponent> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CardCreateBuilder get() {
    return newInstance(delegateProvider.get());
  }

  public static RepositoryFactory create(Provider<AppComponent> delegateProvider) {
    return new RepositoryFactory(delegateProvider);
  }

  public static CardCreateBuilder newInstance(AppComponent delegate) {
    return new CardCreateBuilder(delegate);
  }
}
