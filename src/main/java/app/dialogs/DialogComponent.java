/*
 * Component contract with a primary and a secondary user action on top of lifecycle and connection
 * handling. Its sealed Host type permits only Empty, whose private constructor leaves INSTANCE as
 * its one value.
 */
package app.dialogs;

import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

public interface DialogComponent extends LifecycleComponent, Connectable {

  void onPrimaryAction();

  void onSecondaryAction();

  public sealed interface Host extends StateHolder permits DialogComponent.Host.Empty {
    public static final class Empty implements DialogComponent.Host {
      public static final DialogComponent.Host.Empty INSTANCE =
          new DialogComponent.Host.Empty();

      private Empty() {
      }
    }
  }
}
