/*
 * Wraps a view that must itself be a LottieAnimationView; unlike the other bindings there is no
 * inflate(), so the view must be inflated elsewhere and passed to bind().
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding implements ViewBinding {
  private final LottieAnimationView rootView;
  
  private LottieBinding(LottieAnimationView rootView) {
    this.rootView = rootView;
  }
  
  @Override
  public LottieAnimationView getRoot() {
    return rootView;
  }
  
  
  public static LottieBinding bind(View rootView) {
    // Null fails here with the message rootView; a view of the wrong type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    return new LottieBinding((LottieAnimationView) rootView);
  }
}
