/*
 * Binds the notify_method layout: a LinearLayout root containing an ivBackstack image and a
 * RecyclerView. The no-parent inflate delegates to the full overload, which inflates, attaches if
 * asked and passes the root to bind. bind finds ivBackstack first, then recycler_view, and throws
 * on the first one absent, so a returned binding never holds a null view.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class NotifyMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final RecyclerView recyclerView;

  private NotifyMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The inflater returns the root because attach is
    // false, and the optional addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.notify_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NotifyMethodBinding((LinearLayout) rootView, ivBackstack, recyclerView);
    }
    // If ivBackstack is found but the RecyclerView is not, id holds the recycler_view ID and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
