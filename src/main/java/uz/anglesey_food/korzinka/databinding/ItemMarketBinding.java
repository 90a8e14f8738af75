/*
 * Wraps one inflated item_market layout and exposes its line view and marketTitle text view as
 * fields, with a LinearLayout as the root. Callers either inflate a new layout or bind an existing
 * root. Both paths end in bind, which looks up each child once and fails fast if any is absent, so
 * a binding that is returned always holds every view.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class ItemMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView marketTitle;

  private ItemMarketBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView marketTitle) {
    this.rootView = rootView;
    this.line = line;
    this.marketTitle = marketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent's
    // type and still return the new root, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_market, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.marketTitle;
      TextView marketTitle = rootView.findViewById(id);
      if (marketTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMarketBinding((LinearLayout) rootView, line, marketTitle);
    }
    // id holds the last ID tried. If line is found but marketTitle is not, the message names
    // marketTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
