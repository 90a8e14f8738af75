/*
 * Supplies an OnboardingComponent for injection; each get reads ComponentDependencies from the
 * single provider and constructs a fresh component around them, so two get calls give two distinct
 * components.
 */
package app.promotion.di;

import app.catalog2.ComponentDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PromotionStateFactory implements Factory {
   private final Provider provider;

   public PromotionStateFactory(Provider provider) {
      this.provider = provider;
   }

   public static PromotionStateFactory create(Provider provider) {
      return new PromotionStateFactory(provider);
   }

   public static OnboardingComponent newInstance(ComponentDependencies dependencies) {
      return new OnboardingComponent(dependencies);
   }

   @Override
   public OnboardingComponent get() {
      return newInstance((ComponentDependencies)this.provider.get());
   }
}
