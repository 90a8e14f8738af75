/*
 * Holds typed references to the views of the fragment_dialog_card_ready layout, so callers reach
 * them as public final fields instead of repeated lookups. Both inflate overloads end in bind, and
 * bind can also be called on a root inflated elsewhere. bind resolves each required child by id in
 * a fixed order and either builds the holder or throws for the first id it could not find, so a
 * returned binding never has a null field. getRoot returns the root FrameLayout, which callers
 * attach or hand back as the view to show.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class FragmentDialogCardReadyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout addCardDialog;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot refer to
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout addCardDialogHeadLayout;

  @NonNull
  public final TextView addCardLater;

  @NonNull
  public final CardView back;

  @NonNull
  public final View backgr;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView readyText;

  private FragmentDialogCardReadyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addCardDialog, @NonNull FrameLayout addCardDialogHeadLayout,
      @NonNull TextView addCardLater, @NonNull CardView back, @NonNull View backgr,
      @NonNull ImageView cardImage, @NonNull TextView continueBtn, @NonNull TextView readyText) {
    this.rootView = rootView;
    this.addCardDialog = addCardDialog;
    this.addCardDialogHeadLayout = addCardDialogHeadLayout;
    this.addCardLater = addCardLater;
    this.back = back;
    this.backgr = backgr;
    this.cardImage = cardImage;
    this.continueBtn = continueBtn;
    this.readyText = readyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCardReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCardReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are built for it, and always false for
    // attaching, so the inflater returns the layout root rather than parent. Attaching happens by
    // hand below. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_card_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCardReadyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id before searching, so a break leaves id holding the view
    // that was missing. When several views are missing, the first one in this order is reported.
    missingId: {
      id = R.id.addCardDialog;
      ConstraintLayout addCardDialog = rootView.findViewById(id);
      if (addCardDialog == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the addCardDialog
      // lookup but before the others.
      FrameLayout addCardDialogHeadLayout = (FrameLayout) rootView;

      id = R.id.addCardLater;
      TextView addCardLater = rootView.findViewById(id);
      if (addCardLater == null) {
        break missingId;
      }

      id = R.id.back;
      CardView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backgr;
      View backgr = rootView.findViewById(id);
      if (backgr == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.continueBtn;
      TextView continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.readyText;
      TextView readyText = rootView.findViewById(id);
      if (readyText == null) {
        break missingId;
      }

      return new FragmentDialogCardReadyBinding((FrameLayout) rootView, addCardDialog,
          addCardDialogHeadLayout, addCardLater, back, backgr, cardImage, continueBtn, readyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
