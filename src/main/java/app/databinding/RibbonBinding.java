/*
 * Looks up the ribbon layout's message text and two buttons under an inflated root and keeps them
 * in final fields. inflate hands the new tree to bind; bind checks each id in turn and builds the
 * binding only when all three are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/**
 * Binding of the bank card delete dialog (layout ribbon): its message and the cancel and delete
 * buttons.
 */
public final class RibbonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  private RibbonBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull Button cancelButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so bind receives the layout's own root, not
    // parent.
    View root = inflater.inflate(R.layout.ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibbonBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that found nothing, for
    // the message below.
    int id;
    // Each null result breaks out of this block to the throw; the return inside is reached only
    // when all three views exist.
    missingId: {
      id = R.id.ribbon_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.ribbon_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ribbon_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new RibbonBinding((LinearLayout) rootView, messageText, cancelButton, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
