package app.deletecard;

import javax.inject.Provider;

import app.di.component.ComponentDependencies;

import dagger.internal.Factory;

/**
 * Creates a new DeleteCardBuilder from the current ComponentDependencies on each get(). No
 * instance is kept between calls.
 */
public final class OrderFactory implements Factory<DeleteCardBuilder> {
  private final Provider<ComponentDependencies> provider;

  public OrderFactory(Provider<ComponentDependencies> provider) {
    this.provider = provider;
  }

  public static OrderFactory create(Provider<ComponentDependencies> provider) {
    return new OrderFactory(provider);
  }

  public static DeleteCardBuilder createInstance(ComponentDependencies componentDependencies) {
    return new DeleteCardBuilder(componentDependencies);
  }

  @Override
  public DeleteCardBuilder get() {
    return createInstance(provider.get());
  }
}
