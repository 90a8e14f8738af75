/*
 * Binds a layout whose root is a Decompose StackRouterView, exposing it both as the public
 * rootView and through getRoot.
 */
package dordator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import promotionres.PromotionLayouts;
import androidx.viewbinding.ViewBinding;

public final class PromotionJalmeTor implements ViewBinding {
   public final StackRouterView rootView;
   private final StackRouterView routerView;

   private PromotionJalmeTor(StackRouterView routerView, StackRouterView rootView) {
      this.routerView = routerView;
      this.rootView = rootView;
   }

   public static PromotionJalmeTor bind(View view) {
      if (view != null) {
         StackRouterView stackView = (StackRouterView)view;
         // The same cast view fills both fields, so rootView and getRoot return one object; a root
         // of any other type throws ClassCastException here.
         return new PromotionJalmeTor(stackView, stackView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static PromotionJalmeTor inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached so bind receives it rather than the parent; a null parent
      // with attachToParent true fails at addView.
      View view = inflater.inflate(PromotionLayouts.promotionRouter, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public StackRouterView getRoot() {
      return this.routerView;
   }
}
