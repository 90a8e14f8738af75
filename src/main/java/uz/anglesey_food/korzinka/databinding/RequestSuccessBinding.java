/*
 * Binds the request_success layout, whose root is the app's MyLinearLayout, and exposes its single
 * tv_back_to_main TextView. inflate builds the tree and passes it to bind, which throws if that
 * TextView is absent.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.widget.MyLinearLayout;

public final class RequestSuccessBinding implements ViewBinding {
  /**
   * Typed as MyLinearLayout, so getRoot returns that class and bind needs the given view to be
   * one.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final TextView tvBackToMain;

  private RequestSuccessBinding(@NonNull MyLinearLayout rootView,
      @NonNull TextView tvBackToMain) {
    this.rootView = rootView;
    this.tvBackToMain = tvBackToMain;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.request_success, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_back_to_main;
      TextView tvBackToMain = (TextView) rootView.findViewById(id);
      if (tvBackToMain == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a missing child is reported before
      // a wrong root type.
      return new RequestSuccessBinding((MyLinearLayout) rootView, tvBackToMain);
    }
    // Converts the id of the absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
