package app.di.factories;

import dataconfig.PersonalDataConfig;

/**
 * Builds a new PersonalDataInputBuilder on every get(); nothing is cached here.
 */
public final class ConfigFactory implements k7.c_2 {
   private final B7.a_2 configProvider;

   public ConfigFactory(B7.a_2 configProvider) {
      this.configProvider = configProvider;
   }

   public static ConfigFactory create(B7.a_2 configProvider) {
      return new ConfigFactory(configProvider);
   }

   public static PersonalDataInputBuilder provideInstance(PersonalDataConfig config) {
      return new PersonalDataInputBuilder(config);
   }

   @Override
   public PersonalDataInputBuilder get() {
      // The cast throws ClassCastException if the provider yields any other type.
      return provideInstance((PersonalDataConfig)this.configProvider.get());
   }
}
