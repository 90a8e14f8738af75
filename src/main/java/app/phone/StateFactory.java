/*
 * Dagger factory that makes a new PhoneAppComponent from the ComponentDependencies on each get(),
 * keeping nothing between calls.
 */
package app.phone;

import javax.inject.Provider;
import app.component.ComponentDependencies;
import dagger.internal.Factory;

public final class StateFactory implements Factory<PhoneAppComponent> {
  private final Provider<ComponentDependencies> componentDependenciesProvider;
  
  public StateFactory(Provider<ComponentDependencies> componentDependenciesProvider) {
    this.componentDependenciesProvider = componentDependenciesProvider;
  }
  
  public static StateFactory create(Provider<ComponentDependencies> componentDependenciesProvider) {
    return new StateFactory(componentDependenciesProvider);
  }
  
  public static PhoneAppComponent createPresenter(ComponentDependencies componentDependencies) {
    return new PhoneAppComponent(componentDependencies);
  }
  
  @Override
  public PhoneAppComponent get() {
    // Resolves the dependency provider on every call and passes its result straight to the
    // constructor; createPresenter performs the same build without a provider.
    return createPresenter(componentDependenciesProvider.get());
  }
}
