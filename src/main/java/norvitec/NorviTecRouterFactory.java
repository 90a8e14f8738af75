/*
 * Dagger-style factory for NorviTecRouter. The constructor and of store the providers without
 * checking them, so a null provider surfaces as a NullPointerException on the first get rather
 * than at construction.
 */
package norvitec;

import app.weldevan.CardNumber;
import app.weldevan.NorviTecRouter;

import javax.inject.Provider;

import changephone2.ChangePhoneBuilder;

import dagger.internal.Factory;

import app.phoneotp.PhoneNumberBuilder;

import rib.RibHost;

import app.stack7.SettingsBuilder;

/**
 * Wires the NorviTecRouter to three child builders and a CardNumber. The five providers are
 * stored in the order create takes them, and get() passes them on in that same order.
 */
public final class NorviTecRouterFactory implements Factory<NorviTecRouter> {
  private final Provider<RibHost> firstProvider;

  private final Provider<ChangePhoneBuilder> secondProvider;

  private final Provider<PhoneNumberBuilder> thirdProvider;

  private final Provider<SettingsBuilder> fourthProvider;

  private final Provider<CardNumber> fifthProvider;

  public NorviTecRouterFactory(
    Provider<RibHost> firstProvider, Provider<ChangePhoneBuilder> secondProvider,
    Provider<PhoneNumberBuilder> thirdProvider, Provider<SettingsBuilder> fourthProvider,
    Provider<CardNumber> fifthProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  /**
   * Static alternative to the constructor with the same argument order; it adds no checks or
   * caching.
   */
  public static NorviTecRouterFactory of(
    Provider<RibHost> firstProvider, Provider<ChangePhoneBuilder> secondProvider,
    Provider<PhoneNumberBuilder> thirdProvider, Provider<SettingsBuilder> fourthProvider,
    Provider<CardNumber> fifthProvider) {

    return new NorviTecRouterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Usable without any providers when the five values are already resolved; it forwards them
   * unchanged to the NorviTecRouter constructor.
   */
  public static NorviTecRouter create(
    RibHost ribHost, ChangePhoneBuilder changePhoneBuilder,
    PhoneNumberBuilder phoneNumberBuilder, SettingsBuilder settingsBuilder,
    CardNumber cardNumber) {

    return new NorviTecRouter(ribHost, changePhoneBuilder, phoneNumberBuilder, settingsBuilder, cardNumber);
  }

  @Override
  public NorviTecRouter get() {
    // Every call resolves all five providers, first to fifth, and builds a fresh router, so any
    // provider that creates new objects does so again on each call.
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider
      .get(), fifthProvider.get());
  }
}
