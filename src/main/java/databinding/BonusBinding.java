/*
 * Maps the dashboard bonus layout, rooted in a LinearLayout, onto nine required TextViews: an
 * accrued value with its fraction, three expiration date and value pairs, and a hint. inflate
 * builds the tree and passes its root to bind. bind resolves every ID in a fixed order and throws
 * on the first one that is absent, so a returned binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/**
 * Every field is final and set once in the private constructor, so the only way to get an instance
 * is through bind or inflate.
 */
public final class BonusBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView accruedValue;

  public final TextView accruedFraction;

  /**
   * Expiration slots come in fixed date/value pairs; the layout provides exactly three, named
   * first, second and third.
   */
  public final TextView firstExpirationDate;

  public final TextView firstExpirationValue;

  public final TextView secondExpirationDate;

  public final TextView secondExpirationValue;

  public final TextView thirdExpirationDate;

  public final TextView thirdExpirationValue;

  public final TextView expirationHint;

  private BonusBinding(LinearLayout rootView, TextView accruedValue, TextView accruedFraction, TextView firstExpirationDate, TextView firstExpirationValue, TextView secondExpirationDate, TextView secondExpirationValue, TextView thirdExpirationDate, TextView thirdExpirationValue, TextView expirationHint) {
    this.rootView = rootView;
    this.accruedValue = accruedValue;
    this.accruedFraction = accruedFraction;
    this.firstExpirationDate = firstExpirationDate;
    this.firstExpirationValue = firstExpirationValue;
    this.secondExpirationDate = secondExpirationDate;
    this.secondExpirationValue = secondExpirationValue;
    this.thirdExpirationDate = thirdExpirationDate;
    this.thirdExpirationValue = thirdExpirationValue;
    this.expirationHint = expirationHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is otherwise called on it.
   */
  public static BonusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound; a
    // non-null parent is still used for layout params.
    View root = inflater.inflate(R.layout.dashboard_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If both accruedValue and expirationHint were absent, the first
   * check breaks out with id set to databinding_accruedValue, and only that name appears in the
   * exception.
   */
  public static BonusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.databinding_accruedValue;
      TextView accruedValue = ViewBindings.findChildViewById(rootView, id);
      if (accruedValue == null) {
        break missingId;
      }

      id = R.id.databinding_accruedFraction;
      TextView accruedFraction = ViewBindings.findChildViewById(rootView, id);
      if (accruedFraction == null) {
        break missingId;
      }

      id = R.id.databinding_firstExpirationDate;
      TextView firstExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (firstExpirationDate == null) {
        break missingId;
      }

      id = R.id.databinding_firstExpirationValue;
      TextView firstExpirationValue = ViewBindings.findChildViewById(rootView, id);
      if (firstExpirationValue == null) {
        break missingId;
      }

      id = R.id.databinding_secondExpirationDate;
      TextView secondExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (secondExpirationDate == null) {
        break missingId;
      }

      id = R.id.databinding_secondExpirationValue;
      TextView secondExpirationValue = ViewBindings.findChildViewById(rootView, id);
      if (secondExpirationValue == null) {
        break missingId;
      }

      id = R.id.databinding_thirdExpirationDate;
      TextView thirdExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (thirdExpirationDate == null) {
        break missingId;
      }

      id = R.id.databinding_thirdExpirationValue;
      TextView thirdExpirationValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdExpirationValue == null) {
        break missingId;
      }

      id = R.id.databinding_expirationHint;
      TextView expirationHint = ViewBindings.findChildViewById(rootView, id);
      if (expirationHint == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new BonusBinding((LinearLayout) rootView, accruedValue, accruedFraction, firstExpirationDate, firstExpirationValue, secondExpirationDate, secondExpirationValue, thirdExpirationDate, thirdExpirationValue, expirationHint);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
