/*
 * Wraps the feedback_success layout, exposing a LinearLayout root and one ImageView field. Views
 * pass from inflate to bind. bind finds the ImageView by id and constructs the binding, or throws
 * a NullPointerException naming the id when the view is absent.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class FeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  /**
   * Only bind calls this, after the lookup has returned a non-null view.
   */
  private FeedbackSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. attachToParent true needs a non-null parent, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSuccessBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = (ImageView) rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      return new FeedbackSuccessBinding((LinearLayout) rootView, ivBackstack);
    }
    // getResourceName gives the package:type/name form of the id. An id unknown to these resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
