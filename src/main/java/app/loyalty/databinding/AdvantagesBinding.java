/*
 * Ties the advantages layout to typed view fields. inflate inflates the layout without attaching
 * it, adds the root to the parent when asked, and then calls bind. bind looks up each of the ten
 * child views by id in a fixed order and throws on the first one that is absent. The constructor
 * only stores views, so every public field is non-null once an instance exists.
 */
package app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.R;
import uz.korzinka.go.feature.loyalty.advantages.view.AdvantagesExpandableView;

/**
 * A view binding class for the layout {@code R.layout.loyalty_advantages}, the loyalty
 * advantages page. Use {@link AdvantagesBinding#inflate} to create an instance of this class.
 */
public final class AdvantagesBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AdvantagesExpandableView advantage1;

  @NonNull
  public final AdvantagesExpandableView advantage2;

  @NonNull
  public final AdvantagesExpandableView advantage3;

  @NonNull
  public final AdvantagesExpandableView advantage4;

  @NonNull
  public final AdvantagesExpandableView advantage5;

  /**
   * The constructor is private, so only bind can create an instance, and only after every lookup
   * has succeeded.
   */
  private AdvantagesBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout innerLayout, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull AdvantagesExpandableView advantage1, @NonNull AdvantagesExpandableView advantage2, @NonNull AdvantagesExpandableView advantage3, @NonNull AdvantagesExpandableView advantage4, @NonNull AdvantagesExpandableView advantage5) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.innerLayout = innerLayout;
    this.backButton = backButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.advantage1 = advantage1;
    this.advantage2 = advantage2;
    this.advantage3 = advantage3;
    this.advantage4 = advantage4;
    this.advantage5 = advantage5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without attaching.
    // The attach happens separately below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.loyalty_advantages, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvantagesBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the message after the block names the view that failed.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.loyaltyAdvantages_scrollView;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The five expandable rows are checked in order from 1 to 5, and the first missing row is
      // the one reported.
      id = R.id.loyaltyAdvantages_advantage1;
      AdvantagesExpandableView advantage1 = ViewBindings.findChildViewById(rootView, id);
      if (advantage1 == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_advantage2;
      AdvantagesExpandableView advantage2 = ViewBindings.findChildViewById(rootView, id);
      if (advantage2 == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_advantage3;
      AdvantagesExpandableView advantage3 = ViewBindings.findChildViewById(rootView, id);
      if (advantage3 == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_advantage4;
      AdvantagesExpandableView advantage4 = ViewBindings.findChildViewById(rootView, id);
      if (advantage4 == null) {
        break missingId;
      }

      id = R.id.loyaltyAdvantages_advantage5;
      AdvantagesExpandableView advantage5 = ViewBindings.findChildViewById(rootView, id);
      if (advantage5 == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws a ClassCastException
      // at this cast.
      return new AdvantagesBinding((FrameLayout) rootView, scrollView, innerLayout, backButton, titleView, subtitleView, advantage1, advantage2, advantage3, advantage4, advantage5);
    }
    // getResourceName turns the numeric id into its resource name, ending in something like
    // id/loyaltyAdvantages_backButton, so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
