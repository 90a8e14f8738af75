/*
 * Binds the promotion_details layout to a LinearLayout root and six children found by id. Several
 * fields take ids named after other roles: titleView comes from headerView, firstValueView from
 * titleView, secondValueView from subtitleView and footerView from badgeView, so renaming a field
 * or an id means keeping this mapping in step. Any missing child ends binding with a
 * NullPointerException naming its resource.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.CounterView;

public final class PromotionDetailsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView firstValueView;

  @NonNull
  public final TextView secondValueView;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final TextView footerView;

  private PromotionDetailsBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull LinearLayout infoLayout, @NonNull TextView firstValueView,
      @NonNull TextView secondValueView, @NonNull CounterView counterView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.firstValueView = firstValueView;
    this.secondValueView = secondValueView;
    this.counterView = counterView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.promotion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDetailsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.headerView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      // infoLayout is a child found by id, unlike the bindings where a LinearLayout field is the
      // root itself.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView firstValueView = ViewBindings.findChildViewById(rootView, id);
      if (firstValueView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView secondValueView = ViewBindings.findChildViewById(rootView, id);
      if (secondValueView == null) {
        break missingId;
      }

      id = ViewIds.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = ViewIds.badgeView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new PromotionDetailsBinding2((LinearLayout) rootView, titleView, infoLayout,
          firstValueView, secondValueView, counterView, footerView);
    }
    // For example, when only the badgeView child is absent, the message names badgeView even
    // though the field it fills is footerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
