/*
 * Holds the views of the network_unk layout: a MyLinearLayout root and the llRefresh container
 * inside it. Both inflate overloads delegate to bind, so a binding exists only when llRefresh was
 * found under the root.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.widget.MyLinearLayout;

public final class NetworkUnkBinding implements ViewBinding {
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final LinearLayout llRefresh;

  private NetworkUnkBinding(@NonNull MyLinearLayout rootView, @NonNull LinearLayout llRefresh) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkUnkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkUnkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets layout params for that
    // parent while the call still returns the root for bind. Attaching follows only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.network_unk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkUnkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.ll_refresh;
      LinearLayout llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      // The root view must itself be a MyLinearLayout, or this cast throws.
      return new NetworkUnkBinding((MyLinearLayout) rootView, llRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
