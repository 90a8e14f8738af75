/*
 * View binding for LayoutIds.layoutThirdScreen, whose root is a ConstraintLayout with one required
 * child: a StackRouterView at ViewIds.otpCodeView. inflate() builds the tree and calls bind().
 * bind() casts the root, finds the child and returns the binding, or throws NullPointerException
 * naming the id if the child is absent.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import resources.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TordaRoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root itself under a public name. It is the same object as rootView.
   */
  public final ConstraintLayout constraintLayout;

  public final StackRouterView otpCodeView;

  private TordaRoBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout, StackRouterView otpCodeView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.otpCodeView = otpCodeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TordaRoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens just below, and it needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layoutThirdScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TordaRoBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.otpCodeView;
      StackRouterView otpCodeView = ViewBindings.findChildViewById(rootView, id);
      if (otpCodeView == null) {
        break missingId;
      }

      return new TordaRoBinding((ConstraintLayout) rootView, constraintLayout, otpCodeView);
    }
    // Reached only when otpCodeView is absent, so id always holds ViewIds.otpCodeView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
