/*
 * A binding whose root view is itself the router view, so no children are looked up: bind checks
 * the view for null, casts it and stores it in both fields, and inflate builds the layout before
 * calling bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import bindingres.BindingLayouts;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

public final class JalmeTor implements ViewBinding {
   public final StackRouterView routerView;
   private final StackRouterView rootView;

   private JalmeTor(StackRouterView rootView, StackRouterView routerView) {
      this.rootView = rootView;
      this.routerView = routerView;
   }

   public static JalmeTor bind(View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         // A root of any other class throws ClassCastException here; rootView and routerView end
         // up the same object.
         StackRouterView routerView = (StackRouterView)view;
         return new JalmeTor(routerView, routerView);
      }
   }

   public static JalmeTor inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.router, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public StackRouterView getRoot() {
      return this.rootView;
   }
}
