/*
 * Re-exposes sixteen view ids from the generated R.id class as static int fields of an abstract
 * holder, so callers can reach them through IdRes instead of R; each field takes its value when
 * the class is initialized.
 */
package app.resource;

import uz.korzinka.go.R;

/**
 * View resource ids.
 */
public abstract class IdRes {
  public static int itemRoot = R.id.itemRoot;

  public static int itemTitle = R.id.itemTitle;

  public static int itemPrice = R.id.itemPrice;

  public static int itemOldPrice = R.id.itemOldPrice;

  public static int itemDiscount = R.id.itemDiscount;

  public static int itemRating = R.id.itemRating;

  public static int itemImage = R.id.itemImage;

  public static int itemCounter = R.id.itemCounter;

  public static int itemBadge = R.id.itemBadge;

  public static int itemFooter = R.id.itemFooter;

  public static int itemActions = R.id.itemActions;

  public static int itemPrimary = R.id.itemPrimary;

  public static int itemIcon = R.id.itemIcon;

  public static int itemCaption = R.id.itemCaption;

  public static int itemTag = R.id.itemTag;

  public static int itemEmpty = R.id.itemEmpty;
}
