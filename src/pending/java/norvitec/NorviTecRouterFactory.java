package norvitec;

import B7.a_2;

import changephone2.ChangePhoneBuilder;

import k7.c_2;

import app.phoneotp.PhoneNumberBuilder;

import rib.RibHost;

import app.stack7.SettingsBuilder;

/**
 * Wires the NorviTecRouter to three child builders and a CardNumber. The five providers are
 * stored in the order create takes them, and get() passes them on in that same order.
 */
public final class NorviTecRouterFactory implements c_2<NorviTecRouter> {
  private final a_2<RibHost> firstProvider;

  private final a_2<ChangePhoneBuilder> secondProvider;

  private final a_2<PhoneNumberBuilder> thirdProvider;

  private final a_2<SettingsBuilder> fourthProvider;

  private final a_2<CardNumber> fifthProvider;

  public NorviTecRouterFactory(
    a_2<RibHost> firstProvider, a_2<ChangePhoneBuilder> secondProvider,
    a_2<PhoneNumberBuilder> thirdProvider, a_2<SettingsBuilder> fourthProvider,
    a_2<CardNumber> fifthProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static NorviTecRouterFactory of(
    a_2<RibHost> firstProvider, a_2<ChangePhoneBuilder> secondProvider,
    a_2<PhoneNumberBuilder> thirdProvider, a_2<SettingsBuilder> fourthProvider,
    a_2<CardNumber> fifthProvider) {

    return new NorviTecRouterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static NorviTecRouter create(
    RibHost ribHost, ChangePhoneBuilder changePhoneBuilder,
    PhoneNumberBuilder phoneNumberBuilder, SettingsBuilder settingsBuilder,
    CardNumber cardNumber) {

    return new NorviTecRouter(ribHost, changePhoneBuilder, phoneNumberBuilder, settingsBuilder, cardNumber);
  }

  /**
   * Each call reads all five providers and constructs a new router; nothing is cached here.
   */
  @Override
  public NorviTecRouter get() {
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider
      .get(), fifthProvider.get());
  }
}
