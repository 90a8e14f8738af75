/*
 * Gives typed access to the twelve required views of the rank_screen layout under a FrameLayout
 * root. Among them are a rating bar, a badges view, a feedback text field, two buttons and a
 * loading view. inflate creates the view tree and passes its root to bind, and bind also accepts a
 * root inflated elsewhere. bind finds each view by ID in the order the fields are declared and
 * builds the instance only when all twelve are present. Otherwise it throws a NullPointerException
 * naming the first ID missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.badges.BadgesView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ui.binding.LottieBinding;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.rating.ReviewRatingBar;

/**
 * A view binding class for the layout {@code R.layout.rank_screen}, the store rank screen (written
 * from app/badges/RankScreenBinder.kt). Use {@link RankScreenBinding#inflate} to create an instance
 * of this class.
 */
public final class RankScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView navigationBack;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final TextView visitDateText;

  @NonNull
  public final TextView addressText;

  /**
   * Held as a plain View; the binding gives it no narrower type.
   */
  @NonNull
  public final View blank;

  @NonNull
  public final BadgesView badgesLayout;

  @NonNull
  public final TextInputLayout feedbackLayout;

  /**
   * Looked up by its own ID, independently of feedbackLayout, so both views must carry IDs in the
   * layout.
   */
  @NonNull
  public final TextInputEditText feedbackInput;

  /**
   * These are the app's own Button class, not android.widget.Button. The lookup's result is cast
   * to it on assignment, so a view of another class under this ID throws ClassCastException.
   */
  @NonNull
  public final Button callSupportButton;

  @NonNull
  public final Button continueButton;

  /**
   * A LottieBinding wrapped around the included loading view, not the View itself.
   */
  @NonNull
  public final LottieBinding loadingLayout;

  private RankScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView navigationBack,
      @NonNull TextView rankLabel,
      @NonNull ReviewRatingBar ratingBar,
      @NonNull TextView visitDateText,
      @NonNull TextView addressText,
      @NonNull View blank,
      @NonNull BadgesView badgesLayout,
      @NonNull TextInputLayout feedbackLayout,
      @NonNull TextInputEditText feedbackInput,
      @NonNull Button callSupportButton,
      @NonNull Button continueButton,
      @NonNull LottieBinding loadingLayout) {
    this.rootView = rootView;
    this.navigationBack = navigationBack;
    this.rankLabel = rankLabel;
    this.ratingBar = ratingBar;
    this.visitDateText = visitDateText;
    this.addressText = addressText;
    this.blank = blank;
    this.badgesLayout = badgesLayout;
    this.feedbackLayout = feedbackLayout;
    this.feedbackInput = feedbackInput;
    this.callSupportButton = callSupportButton;
    this.continueButton = continueButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Parent still
    // supplies its layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.rank_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the view that was not
    // found. The code after the block runs only on such a break.
    missingId: {
      id = R.id.rankScreen_navigationBack;
      ImageView navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.rankScreen_rankLabel;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankScreen_ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rankScreen_visitDateText;
      TextView visitDateText = ViewBindings.findChildViewById(rootView, id);
      if (visitDateText == null) {
        break missingId;
      }

      id = R.id.rankScreen_addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.rankScreen_blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.rankScreen_badgesLayout;
      BadgesView badgesLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgesLayout == null) {
        break missingId;
      }

      id = R.id.rankScreen_feedbackLayout;
      TextInputLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.rankScreen_feedbackInput;
      TextInputEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.rankScreen_callSupportButton;
      Button callSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (callSupportButton == null) {
        break missingId;
      }

      id = R.id.rankScreen_continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.rankScreen_loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding only fits a layout whose root is one. The
      // loading view is wrapped here by LottieBinding.bind.
      return new RankScreenBinding((FrameLayout) rootView, navigationBack, rankLabel, ratingBar, visitDateText, addressText, blank, badgesLayout, feedbackLayout, feedbackInput, callSupportButton, continueButton, LottieBinding.bind(loadingLayout));
    }
    // Example: if badgesLayout and continueButton are both absent, the lookups stop at
    // badgesLayout, the seventh, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
