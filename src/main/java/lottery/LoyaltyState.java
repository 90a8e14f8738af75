package lottery;

import dagger.internal.Factory;
import lottery3.CardChangeExecutor;

/**
 * The card change store's executor, in the form Dagger generates for a module's provides method: a
 * new {@link CardChangeExecutor} on each get().
 */
public final class LoyaltyState implements Factory<CardChangeExecutor> {
  private static final LoyaltyState INSTANCE = new LoyaltyState();

  public static LoyaltyState create() {
    return INSTANCE;
  }

  @Override
  public CardChangeExecutor get() {
    return new CardChangeExecutor();
  }
}
