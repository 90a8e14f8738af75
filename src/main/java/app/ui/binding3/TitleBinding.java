/*
 * Binds a LinearLayout root holding one text view. inflate builds the layout and passes its root
 * to bind, which finds the text view by BindingIds.label or throws a NullPointerException naming
 * that id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

public final class TitleBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TextView titleView;

   private TitleBinding(LinearLayout rootView, TextView titleView) {
      this.rootView = rootView;
      this.titleView = titleView;
   }

   public static TitleBinding bind(View view) {
      int id = BindingIds.label;
      TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast only after the text view is found; a root of another class throws
         // ClassCastException.
         return new TitleBinding((LinearLayout)view, titleView);
      }
   }

   public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.title, parent, false);
      // The view is added to parent before bind runs, so a bind failure leaves it attached.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
