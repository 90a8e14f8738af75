/*
 * Extends StateHolder with four nested singleton variants, ScreenFactoryD through ScreenFactoryG,
 * none of which adds fields or methods. Each is built once in its static initializer and exposed
 * as INSTANCE, so a value of one of these types can be compared by reference.
 */
package app.navigation.di;

import state.StateHolder;

public interface ScreenFactoryRegistry extends StateHolder {
   public static final class ScreenFactoryD implements ScreenFactoryRegistry {
      public static final app.navigation.di.ScreenFactoryRegistry.ScreenFactoryD INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryRegistry.ScreenFactoryD();
      }

      /**
       * A private constructor keeps INSTANCE the sole ScreenFactoryD; E, F and G below repeat the
       * same pattern.
       */
      private ScreenFactoryD() {
      }
   }

   public static final class ScreenFactoryE implements ScreenFactoryRegistry {
      public static final app.navigation.di.ScreenFactoryRegistry.ScreenFactoryE INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryRegistry.ScreenFactoryE();
      }

      private ScreenFactoryE() {
      }
   }

   public static final class ScreenFactoryF implements ScreenFactoryRegistry {
      public static final app.navigation.di.ScreenFactoryRegistry.ScreenFactoryF INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryRegistry.ScreenFactoryF();
      }

      private ScreenFactoryF() {
      }
   }

   public static final class ScreenFactoryG implements ScreenFactoryRegistry {
      public static final app.navigation.di.ScreenFactoryRegistry.ScreenFactoryG INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryRegistry.ScreenFactoryG();
      }

      private ScreenFactoryG() {
      }
   }
}
