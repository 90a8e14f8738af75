/*
 * Holds one int index and makes a new PromotionOverviewConfig from it on each create call.
 */
package app.promotion.router;

import app.lottery.activity.PromotionOverviewConfig;

public final class ItemIndex {
  private final int index;

  public ItemIndex(int index) {
    this.index = index;
  }

  public final PromotionOverviewConfig create() {
    return new PromotionOverviewConfig(this.index);
  }
}
