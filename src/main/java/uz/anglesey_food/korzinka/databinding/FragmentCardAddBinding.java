/*
 * Gives typed access to the fragment_card_add layout: a CoordinatorLayout root with an info image
 * and two included sections. inflate builds the tree, can add it to a parent, and passes the root
 * to bind. bind finds the image, then the root view of each included section. It hands each of
 * those roots to DashboardAddCardBinding.bind or DashboardAddCardHeaderBinding.bind, so the
 * sections' own views are reached through nested bindings. A missing id at this level throws a
 * NullPointerException that names it.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

/**
 * A view binding class for the layout "fragment_card_add".
 */
public final class FragmentCardAddBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Nested binding for the included add-card section; the views inside it are reached through this
   * object, not as fields of this class.
   */
  @NonNull
  public final DashboardAddCardBinding llDashboardAddCard;

  @NonNull
  public final DashboardAddCardHeaderBinding llDashboardAddCardHeader;

  private FragmentCardAddBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivInfo,
      @NonNull DashboardAddCardBinding llDashboardAddCard,
      @NonNull DashboardAddCardHeaderBinding llDashboardAddCardHeader) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.llDashboardAddCard = llDashboardAddCard;
    this.llDashboardAddCardHeader = llDashboardAddCardHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.ll_dashboard_add_card;
      // Fetched as a plain View because only its presence is checked here; the nested bind
      // resolves the section's own children.
      View llDashboardAddCard = rootView.findViewById(id);
      if (llDashboardAddCard == null) {
        break missingId;
      }
      // Built before the header lookup, so if this call throws, the header is never searched.
      DashboardAddCardBinding binding_llDashboardAddCard = DashboardAddCardBinding.bind(llDashboardAddCard);

      id = uz.loyalty.korzinka.R.id.ll_dashboard_add_card_header;
      View llDashboardAddCardHeader = rootView.findViewById(id);
      if (llDashboardAddCardHeader == null) {
        break missingId;
      }
      DashboardAddCardHeaderBinding binding_llDashboardAddCardHeader = DashboardAddCardHeaderBinding.bind(llDashboardAddCardHeader);

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentCardAddBinding((CoordinatorLayout) rootView, ivInfo,
          binding_llDashboardAddCard, binding_llDashboardAddCardHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
