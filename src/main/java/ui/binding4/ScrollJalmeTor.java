/*
 * View binding for LayoutIds.layoutFirstScreen, whose root is a RouterOverlayLayout. inflate()
 * creates the view tree and calls bind(). bind() looks up each required child by id and wraps the
 * scroll container in a nested LottieBinding. It returns an object holding typed references, or
 * throws NullPointerException naming the first missing id.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import resources.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class ScrollJalmeTor implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object stored in contentRouter.
   */
  private final RouterOverlayLayout rootView;

  public final Button firstInput;

  /**
   * Not a child view. bind() sets it to the root itself.
   */
  public final RouterOverlayLayout contentRouter;

  public final ImageView secondInput;

  public final Button submitButton;

  /**
   * Holds the binding of the view at ViewIds.scrollContainer, not the raw view.
   */
  public final LottieBinding scrollContainer;

  /**
   * Typed as RouterOverlayLayout, not as a text view.
   */
  public final RouterOverlayLayout timerText;

  public final ScrollView fourthInput;

  private ScrollJalmeTor(RouterOverlayLayout rootView, Button firstInput,
      RouterOverlayLayout contentRouter, ImageView secondInput,
      Button submitButton, LottieBinding scrollContainer,
      RouterOverlayLayout timerText, ScrollView fourthInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.contentRouter = contentRouter;
    this.secondInput = secondInput;
    this.submitButton = submitButton;
    this.scrollContainer = scrollContainer;
    this.timerText = timerText;
    this.fourthInput = fourthInput;
  }

  @Override
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  public static ScrollJalmeTor inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from the
    // parent while leaving attachment to the next step.
    View root = inflater.inflate(LayoutIds.layoutFirstScreen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollJalmeTor bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = ViewIds.firstInput;
      // findChildViewById returns null rather than throwing when no child has the id; each break
      // check relies on that. Its generic return type makes a view of another class at this id
      // fail with ClassCastException.
      Button firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      // The root doubles as contentRouter. This cast throws ClassCastException if the passed view
      // is not a RouterOverlayLayout, and it runs after the firstInput lookup.
      RouterOverlayLayout contentRouter = (RouterOverlayLayout) rootView;

      id = ViewIds.secondInput;
      ImageView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.scrollContainer;
      View scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      // Any exception from LottieBinding.bind is not caught here and leaves the method directly.
      LottieBinding binding_scrollContainer = LottieBinding.bind(scrollContainer);

      id = ViewIds.timerText;
      RouterOverlayLayout timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = ViewIds.fourthInput;
      ScrollView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and contentRouter are
      // the same object.
      return new ScrollJalmeTor((RouterOverlayLayout) rootView, firstInput, contentRouter,
          secondInput, submitButton, binding_scrollContainer, timerText, fourthInput);
    }
    // getResourceName turns the failing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
