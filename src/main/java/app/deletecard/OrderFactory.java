package app.deletecard;

import javax.inject.Provider;

import app.card.model2.SelrirenComponentDependencies;

import dagger.internal.Factory;

/**
 * Creates a new DeleteCardBuilder from the current SelrirenComponentDependencies on each get(). No
 * instance is kept between calls.
 */
public final class OrderFactory implements Factory<DeleteCardBuilder> {
  private final Provider<SelrirenComponentDependencies> provider;

  public OrderFactory(Provider<SelrirenComponentDependencies> provider) {
    this.provider = provider;
  }

  public static OrderFactory create(Provider<SelrirenComponentDependencies> provider) {
    return new OrderFactory(provider);
  }

  public static DeleteCardBuilder createInstance(SelrirenComponentDependencies componentDependencies) {
    return new DeleteCardBuilder(componentDependencies);
  }

  @Override
  public DeleteCardBuilder get() {
    return createInstance(provider.get());
  }
}
