/*
 * Binds a FrameLayout-rooted layout whose children are a view bound through LottieBinding, a
 * title, an OTP code view, a subtitle and a toolbar. bind casts the root, then resolves the five
 * children in that order, passing the first to LottieBinding.bind rather than keeping it as a
 * view. The first lookup that returns null stops the chain, and its resource name goes into a
 * NullPointerException.
 */
package app.ui.binding2;

import ui.binding.LottieBinding;

import secondary.SecondaryLayoutIds;
import secondary.SecondaryViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class OtpLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same view as root; both come from casting rootView.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Wraps the child found at listId; this class does not check that child's own inner views
   * itself.
   */
  @NonNull
  public final LottieBinding contentBinding;

  @NonNull
  public final TextView title;

  @NonNull
  public final OtpCodeView codeView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  private OtpLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LottieBinding contentBinding, @NonNull TextView title,
      @NonNull OtpCodeView codeView, @NonNull TextView subtitle, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.container = container;
    this.contentBinding = contentBinding;
    this.title = title;
    this.codeView = codeView;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static OtpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(SecondaryLayoutIds.screenLayout, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpLayoutBinding bind(@NonNull View rootView) {
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // Kept as a plain View because it is only handed on to LottieBinding.bind; a null here is
      // reported like any other missing view.
      View listId = ViewBindings.findChildViewById(rootView, SecondaryViewIds.listId);
      if (listId == null) {
        id = SecondaryViewIds.listId;
        break missingId;
      }
      // Runs before the remaining four lookups, so anything LottieBinding.bind throws surfaces
      // ahead of a missing title, code view, subtitle or toolbar.
      LottieBinding contentBinding = LottieBinding.bind(listId);

      TextView title = ViewBindings.findChildViewById(rootView, SecondaryViewIds.buttonId);
      if (title == null) {
        id = SecondaryViewIds.buttonId;
        break missingId;
      }

      OtpCodeView codeView = ViewBindings.findChildViewById(rootView, SecondaryViewIds.imageId);
      if (codeView == null) {
        id = SecondaryViewIds.imageId;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, SecondaryViewIds.subtitleId);
      if (subtitle == null) {
        id = SecondaryViewIds.subtitleId;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, SecondaryViewIds.footerId);
      if (toolbar == null) {
        id = SecondaryViewIds.footerId;
        break missingId;
      }

      return new OtpLayoutBinding((FrameLayout) rootView, container, contentBinding, title,
          codeView, subtitle, toolbar);
    }
    // Reached only through a break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
