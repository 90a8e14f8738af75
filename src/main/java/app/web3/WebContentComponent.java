/*
 * Component contract that exposes a router.Router state and handles a URL click and a close
 * action, besides lifecycle and connection handling. Its sealed Host permits only Empty, a
 * singleton.
 */
package app.web3;

import com.arkivanov.decompose.value.Value;
import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

public interface WebContentComponent extends LifecycleComponent, Connectable {

  router.Router getState();

  void onUrlClick(String url);

  void onClose();

  public sealed interface Host extends StateHolder permits WebContentComponent.Host.Empty {
    public static final class Empty implements WebContentComponent.Host {
      public static final WebContentComponent.Host.Empty INSTANCE =
          new WebContentComponent.Host.Empty();

      private Empty() {
      }
    }
  }
}
