/*
 * Supplies CardCreateRouter instances to the dependency graph. The graph calls create() with five
 * providers and keeps the returned factory. It then calls get() whenever a router is needed. get()
 * delegates to newInstance, so the graph and hand-written callers share one construction path.
 */
package app.cardcreate2;

import javax.inject.Provider;
import app.contactsupport.PhoneInputBuilder;
import app.di.factories.PersonalDataInputBuilder;
import app.factory4.OtpVerificationComponent;
import binding2.ComponentFactory;
import dagger.internal.Factory;
import rib.RibHost;

/**
 * Builds a CardCreateRouter from five providers. Each get() reads every provider once, in
 * the order of the constructor arguments, and returns a new instance.
 */
public final class ViewModelFactory implements Factory<CardCreateRouter> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<PhoneInputBuilder> phoneInputBuilderProvider;

  private final Provider<OtpVerificationComponent> otpVerificationComponentProvider;

  private final Provider<PersonalDataInputBuilder> personalDataInputBuilderProvider;

  /**
   * Only stores the providers and calls none of them. No dependency is created until get() runs.
   */
  public ViewModelFactory(Provider<RibHost> ribHostProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<PhoneInputBuilder> phoneInputBuilderProvider,
      Provider<OtpVerificationComponent> otpVerificationComponentProvider,
      Provider<PersonalDataInputBuilder> personalDataInputBuilderProvider) {
    this.ribHostProvider = ribHostProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.phoneInputBuilderProvider = phoneInputBuilderProvider;
    this.otpVerificationComponentProvider = otpVerificationComponentProvider;
    this.personalDataInputBuilderProvider = personalDataInputBuilderProvider;
  }

  @Override
  public CardCreateRouter get() {
    // Whether the dependencies are shared across routers depends on each provider's own scope.
    // This class reuses nothing.
    return newInstance(ribHostProvider.get(), componentFactoryProvider.get(), phoneInputBuilderProvider.get(), otpVerificationComponentProvider.get(), personalDataInputBuilderProvider.get());
  }

  public static ViewModelFactory create(Provider<RibHost> ribHostProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<PhoneInputBuilder> phoneInputBuilderProvider,
      Provider<OtpVerificationComponent> otpVerificationComponentProvider,
      Provider<PersonalDataInputBuilder> personalDataInputBuilderProvider) {
    // The entry point the graph uses. It is equivalent to calling the constructor.
    return new ViewModelFactory(ribHostProvider, componentFactoryProvider, phoneInputBuilderProvider, otpVerificationComponentProvider, personalDataInputBuilderProvider);
  }

  /**
   * Lets callers with the dependencies in hand build the factory directly. The argument order must
   * match the CardCreateRouter constructor.
   */
  public static CardCreateRouter newInstance(RibHost ribHost, ComponentFactory componentFactory,
      PhoneInputBuilder phoneInputBuilder, OtpVerificationComponent otpVerificationComponent,
      PersonalDataInputBuilder personalDataInputBuilder) {
    // The five arguments are passed straight through with no checks.
    return new CardCreateRouter(ribHost, componentFactory, phoneInputBuilder, otpVerificationComponent, personalDataInputBuilder);
  }
}
