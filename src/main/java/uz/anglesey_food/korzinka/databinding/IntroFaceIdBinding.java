/*
 * Gives typed access to the intro_face_id layout, binding only its tv_continue label under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming tv_continue if that label is absent. Otherwise it wraps the label
 * and the root.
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

public final class IntroFaceIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContinue;

  /**
   * Private, so instances come only from bind, after tv_continue has been found.
   */
  private IntroFaceIdBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFaceIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFaceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root, not parent, is what reaches bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.intro_face_id, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFaceIdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new IntroFaceIdBinding((LinearLayout) rootView, tvContinue);
    }
    // With only one lookup, the message can only name tv_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
