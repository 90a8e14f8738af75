/*
 * View binding for LayoutIds.layout_second_screen, whose root is a FrameLayout. inflate() builds
 * the tree and delegates to bind(). bind() casts the root, resolves seven required children by id
 * in a fixed order and binds the scroll container as a nested LottieBinding. It returns the typed
 * references, and the first absent child ends binding with a NullPointerException naming its id.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import resources.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.LottieBinding;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class ToolbarJalmeTor implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The same object as rootView. bind() fills both from the cast root.
   */
  public final FrameLayout frameLayout;

  /**
   * Holds the view found at ViewIds.title_text, typed as Button.
   */
  public final Button button;

  /**
   * Holds the binding of the included layout at ViewIds.scroll_container, not the raw view.
   */
  public final LottieBinding scrollContainer;

  /**
   * Found at ViewIds.header_include and typed as TextInput.
   */
  public final TextInput headerInclude;

  public final TextView thirdInput;

  public final RouterOverlayLayout timerText;

  /**
   * Found at ViewIds.fifth_input and typed as the app's Toolbar.
   */
  public final Toolbar fifthInput;

  public final TextView subtitleText;

  private ToolbarJalmeTor(FrameLayout rootView, FrameLayout frameLayout,
      Button button, LottieBinding scrollContainer,
      TextInput headerInclude, TextView thirdInput,
      RouterOverlayLayout timerText, Toolbar fifthInput,
      TextView subtitleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.button = button;
    this.scrollContainer = scrollContainer;
    this.headerInclude = headerInclude;
    this.thirdInput = thirdInput;
    this.timerText = timerText;
    this.fifthInput = fifthInput;
    this.subtitleText = subtitleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ToolbarJalmeTor inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(LayoutIds.layout_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarJalmeTor bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException, not the missing-view error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = ViewIds.title_text;
      // findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException on assignment instead of reaching the null check.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.scroll_container;
      View scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      // Any exception from LottieBinding.bind propagates as is. Only a missing container view goes
      // through missingId.
      LottieBinding binding_scrollContainer = LottieBinding.bind(scrollContainer);

      id = ViewIds.header_include;
      TextInput headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }

      id = ViewIds.third_input;
      TextView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds.timer_text;
      RouterOverlayLayout timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = ViewIds.fifth_input;
      Toolbar fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView and frameLayout receive the same cast root.
      return new ToolbarJalmeTor((FrameLayout) rootView, frameLayout, button,
          binding_scrollContainer, headerInclude, thirdInput, timerText, fifthInput, subtitleText);
    }
    // id still holds the value last assigned before the break. getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
