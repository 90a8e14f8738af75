/*
 * A Dagger factory that returns a new PersonalDataInputBuilder on each get, built from the
 * PersonalDataDeps its single provider yields; provideInstance does the same construction without
 * needing a factory instance.
 */
package app.di.factories;

import personaldata.PersonalDataDeps;

public final class ConfigFactory implements dagger.internal.Factory {
   private final javax.inject.Provider configProvider;

   public ConfigFactory(javax.inject.Provider configProvider) {
      this.configProvider = configProvider;
   }

   public static ConfigFactory create(javax.inject.Provider configProvider) {
      return new ConfigFactory(configProvider);
   }

   public static PersonalDataInputBuilder provideInstance(PersonalDataDeps config) {
      return new PersonalDataInputBuilder(config);
   }

   @Override
   public PersonalDataInputBuilder get() {
      return provideInstance((PersonalDataDeps)this.configProvider.get());
   }
}
