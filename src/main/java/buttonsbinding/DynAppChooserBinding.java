/*
 * Holds typed references to the card block dialog's root LinearLayout and its two buttons. inflate
 * builds the view tree and hands it to bind, which looks up each button by id and fails at once if
 * one is absent. The constructor is private, so every instance comes through bind.
 */
package buttonsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/**
 * Binding of the bank card block dialog (layout dyn_app_chooser): the block and cancel buttons.
 */
public final class DynAppChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final Button cancelButton;

  private DynAppChooserBinding(@NonNull LinearLayout rootView, @NonNull Button blockButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynAppChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so the root
    // passed to bind is the layout's own root, not the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dyn_app_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynAppChooserBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so breaking out of this block makes the error name the view
    // that was missing. For example, if only the cancel button is absent, the message names
    // dyn_app_chooser_cancel's resource.
    missingId: {
      id = R.id.dyn_app_chooser_block;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.dyn_app_chooser_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new DynAppChooserBinding((LinearLayout) rootView, blockButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
