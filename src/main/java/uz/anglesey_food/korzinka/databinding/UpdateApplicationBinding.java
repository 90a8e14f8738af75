/*
 * Binds the update_application layout, a MyLinearLayout root holding one tv_btn_update TextView.
 * inflate builds it and passes it to bind, which throws if the TextView is absent.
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

public final class UpdateApplicationBinding implements ViewBinding {
  /**
   * Typed as MyLinearLayout, so bind needs the passed view to be one and getRoot returns that
   * class.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final TextView tvBtnUpdate;

  private UpdateApplicationBinding(@NonNull MyLinearLayout rootView,
      @NonNull TextView tvBtnUpdate) {
    this.rootView = rootView;
    this.tvBtnUpdate = tvBtnUpdate;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.update_application, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tv_btn_update comes from the imported R class; its lookup is the only check before
      // construction.
      id = R.id.tv_btn_update;
      TextView tvBtnUpdate = (TextView) rootView.findViewById(id);
      if (tvBtnUpdate == null) {
        break missingId;
      }

      // The root is cast only once the button is found, so a missing button is reported first.
      return new UpdateApplicationBinding((MyLinearLayout) rootView, tvBtnUpdate);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
