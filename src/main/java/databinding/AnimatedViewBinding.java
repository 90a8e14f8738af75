/*
 * Inflates the thanks screen's layout and keeps direct references to its click area and its Lottie
 * animation view. inflate always inflates detached, attaches to the parent only when asked, and
 * passes the root to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import uz.korzinka.go.R;

/**
 * A view binding class for the layout {@code R.layout.animated_view}, the store review's thanks
 * screen (written from ui/animation/AnimatedViewFactory.kt). Use {@link AnimatedViewBinding#inflate}
 * to create an instance of this class.
 */
public final class AnimatedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickArea;

  @NonNull
  public final LottieAnimationView animationView;

  private AnimatedViewBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root the parent's layout
    // params.
    View root = inflater.inflate(R.layout.animated_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view. For
    // example, if the click area is found but the animation view is not, the error reports
    // animatedView_animationView's resource name.
    missingId: {
      id = R.id.animatedView_clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.animatedView_animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws here.
      return new AnimatedViewBinding((ConstraintLayout) rootView, clickArea, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
