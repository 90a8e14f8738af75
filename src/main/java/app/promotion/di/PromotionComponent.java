/*
 * Declares a lifecycle-aware, connectable component that exposes a Router through getState and
 * receives back presses through onBackPressed.
 */
package app.promotion.di;

import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import router.Router;
import state.StateHolder;

public interface PromotionComponent extends LifecycleComponent, Connectable {
   Router getState();

   void onBackPressed();

   /**
    * The sealed interface permits only NoOpComponentInstance, a singleton, so every NoOpComponent
    * value is that one INSTANCE.
    */
   public sealed interface NoOpComponent extends StateHolder permits app.promotion.di.PromotionComponent.NoOpComponent.NoOpComponentInstance {
      public static final class NoOpComponentInstance implements app.promotion.di.PromotionComponent.NoOpComponent {
         public static final app.promotion.di.PromotionComponent.NoOpComponent.NoOpComponentInstance INSTANCE;

         static {
            INSTANCE = new app.promotion.di.PromotionComponent.NoOpComponent.NoOpComponentInstance();
         }

         private NoOpComponentInstance() {
         }
      }
   }
}
