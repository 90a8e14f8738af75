/*
 * A Dagger factory for ItemBinding with no inputs. create() hands out one lazily built shared
 * factory. Each get() returns a new ItemBinding from UiModule after a null check.
 */
package app.store9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ui.ItemBinding;

public final class UiProvider implements Factory<ItemBinding> {
  public static UiProvider create() {
    return UiHolder.getInstance();
  }

  public static ItemBinding provideUi() {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideUi());
  }

  @Override
  public ItemBinding get() {
    return provideUi();
  }

  private static abstract class UiHolder {
    private static final UiProvider INSTANCE = new UiProvider();

    static UiProvider getInstance() {
      return INSTANCE;
    }
  }
}
