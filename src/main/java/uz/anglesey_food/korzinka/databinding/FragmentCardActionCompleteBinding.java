/*
 * Gives typed access to the views of the fragment_card_action_complete layout: a main-screen
 * button, a back image, a title and a message text under a LinearLayout root. inflate builds the
 * tree, adds it to a parent only when asked, and passes the root to bind. bind looks the four
 * views up in a fixed order and either wraps them with the root or throws a NullPointerException
 * naming the first id it could not find.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

/**
 * A view binding class for the layout "fragment_card_action_complete".
 */
public final class FragmentCardActionCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToMainBtn;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  private FragmentCardActionCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goToMainBtn, @NonNull ImageView ivBackstack, @NonNull TextView title,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.goToMainBtn = goToMainBtn;
    this.ivBackstack = ivBackstack;
    this.title = title;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardActionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_action_complete, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate always passes false,
    // so it never reaches this add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardActionCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id, so later views are never searched.
    missingId: {
      id = uz.loyalty.korzinka.R.id.goToMainBtn;
      TextView goToMainBtn = rootView.findViewById(id);
      if (goToMainBtn == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCardActionCompleteBinding((LinearLayout) rootView, goToMainBtn, ivBackstack,
          title, tvMessage);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
