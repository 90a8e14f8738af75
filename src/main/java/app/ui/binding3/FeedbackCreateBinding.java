/*
 * Binds one inflated layout with a FrameLayout root, resolving its required child views once and
 * exposing them as final fields. inflate creates the layout, optionally adds it to a parent, then
 * hands the root to bind. bind looks up every child by id with one null check per lookup, and only
 * when all are present calls the private constructor; a missing child ends the chain with a
 * NullPointerException naming that id. One child is wrapped in a nested LottieBinding instead of
 * being stored, and the root object fills two fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindingres.BindingIds;
import bindingres.BindingLayouts;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ui.binding.LottieBinding;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.ExtendedButton;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class FeedbackCreateBinding implements ViewBinding {
   /**
    * Every public view field is non-null in a constructed instance, because bind throws before
    * reaching the constructor if any lookup returns null.
    */
   public final ExtendedButton primaryButton;
   public final ExtendedButton secondaryButton;
   public final TextView titleView;
   /**
    * Filled from the view with id BindingIds.card, not from an id named like the field.
    */
   public final TextInput inputView;
   public final TextView subtitleView;
   public final RecyclerView recyclerView;
   public final MaterialDivider divider;
   public final Button actionButton;
   /**
    * Holds the same object as rootView: bind passes the cast root for both, so changes made
    * through this field act on the root itself.
    */
   public final FrameLayout contentLayout;
   /**
    * Built by LottieBinding.bind from the child found under BindingIds.content; that child view is
    * not kept as a field of its own.
    */
   public final LottieBinding contentInclude;
   public final TextInput lastNameInput;
   public final TextInputEditText textEditor;
   public final TextInputLayout textLayout;
   public final View overlayView;
   public final TextInput phoneInput;
   public final TextInput codeInput;
   public final RecyclerView listView;
   public final RouterOverlayLayout routerOverlay;
   public final Toolbar toolbar;
   private final FrameLayout rootView;

   /**
    * Private, so bind is the only way to get an instance; it stores its arguments without checks
    * of its own.
    */
   private FeedbackCreateBinding(FrameLayout rootView, ExtendedButton primaryButton, ExtendedButton secondaryButton, TextView titleView, TextInput inputView, TextView subtitleView, RecyclerView recyclerView, MaterialDivider divider, Button actionButton, FrameLayout contentLayout, LottieBinding contentInclude, TextInput lastNameInput, TextInputEditText textEditor, TextInputLayout textLayout, View overlayView, TextInput phoneInput, TextInput codeInput, RecyclerView listView, RouterOverlayLayout routerOverlay, Toolbar toolbar) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.titleView = titleView;
      this.inputView = inputView;
      this.subtitleView = subtitleView;
      this.recyclerView = recyclerView;
      this.divider = divider;
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.contentInclude = contentInclude;
      this.lastNameInput = lastNameInput;
      this.textEditor = textEditor;
      this.textLayout = textLayout;
      this.overlayView = overlayView;
      this.phoneInput = phoneInput;
      this.codeInput = codeInput;
      this.listView = listView;
      this.routerOverlay = routerOverlay;
      this.toolbar = toolbar;
   }

   /**
    * The order of the lookups decides only which id is reported: if two children are missing, the
    * exception names the earlier one in this chain.
    */
   public static FeedbackCreateBinding bind(View view) {
      // id is reassigned before each lookup, so when a lookup fails it still holds the id that was
      // not found.
      int id = BindingIds.primaryButton;
      // If a view with this id exists but has a different class, the cast throws
      // ClassCastException instead of the NullPointerException below.
      ExtendedButton primaryButton = (ExtendedButton)ViewBindings.findChildViewById(view, id);
      if (primaryButton != null) {
         id = BindingIds.secondaryButton;
         ExtendedButton secondaryButton = (ExtendedButton)ViewBindings.findChildViewById(view, id);
         if (secondaryButton != null) {
            id = BindingIds.title;
            TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
               id = BindingIds.card;
               TextInput inputView = (TextInput)ViewBindings.findChildViewById(view, id);
               if (inputView != null) {
                  id = BindingIds.subtitle;
                  TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, id);
                  if (subtitleView != null) {
                     id = BindingIds.recycler;
                     RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                     if (recyclerView != null) {
                        id = BindingIds.divider;
                        MaterialDivider divider = (MaterialDivider)ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                           id = BindingIds.actionButton;
                           Button actionButton = (Button)ViewBindings.findChildViewById(view, id);
                           if (actionButton != null) {
                              // The root is cast only after the first eight lookups succeed. A
                              // root that is not a FrameLayout fails here with ClassCastException,
                              // so missing children earlier in the chain are reported first.
                              FrameLayout layout = (FrameLayout)view;
                              id = BindingIds.content;
                              // Kept as a plain View because it is only passed to the nested
                              // binding, but a null result still ends the chain like any other
                              // required child.
                              View contentView = ViewBindings.findChildViewById(view, id);
                              if (contentView != null) {
                                 // The nested binding is built before the remaining lookups, so it
                                 // is created even when a later child turns out to be missing and
                                 // the whole bind fails.
                                 LottieBinding contentInclude = LottieBinding.bind(contentView);
                                 id = BindingIds.lastNameInput;
                                 TextInput lastNameInput = (TextInput)ViewBindings.findChildViewById(view, id);
                                 if (lastNameInput != null) {
                                    id = BindingIds.textEditor;
                                    TextInputEditText textEditor = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                                    if (textEditor != null) {
                                       id = BindingIds.textLayout;
                                       TextInputLayout textLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                       if (textLayout != null) {
                                          id = BindingIds.overlay;
                                          View overlayView = ViewBindings.findChildViewById(view, id);
                                          if (overlayView != null) {
                                             id = BindingIds.phoneInput;
                                             TextInput phoneInput = (TextInput)ViewBindings.findChildViewById(view, id);
                                             if (phoneInput != null) {
                                                id = BindingIds.codeInput;
                                                TextInput codeInput = (TextInput)ViewBindings.findChildViewById(view, id);
                                                if (codeInput != null) {
                                                   id = BindingIds.list;
                                                   RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                   if (listView != null) {
                                                      id = BindingIds.routerOverlay;
                                                      RouterOverlayLayout routerOverlay = (RouterOverlayLayout)ViewBindings.findChildViewById(view, id);
                                                      if (routerOverlay != null) {
                                                         id = BindingIds.toolbar;
                                                         Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                                                         if (toolbar != null) {
                                                            // The cast root appears twice, as rootView and as
                                                            // contentLayout; every other argument is a child
                                                            // that passed its null check.
                                                            return new FeedbackCreateBinding(layout, primaryButton, secondaryButton, titleView, inputView, subtitleView, recyclerView, divider, actionButton, layout, contentInclude, lastNameInput, textEditor, textLayout, overlayView, phoneInput, codeInput, listView, routerOverlay, toolbar);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after some lookup returned null. For example, if every child up to the
      // toolbar is found, id still holds BindingIds.toolbar and the message names that resource in
      // package:type/name form.
      String resourceName = view.getResources().getResourceName(id);
      // The type is NullPointerException although nothing was dereferenced, so code that catches a
      // more specific type will not stop it.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    * expects, while the inflater still builds layout params from parent.
    */
   public static FeedbackCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(BindingLayouts.feedbackCreate, parent, false);
      if (attachToParent) {
         // The view is added before bind runs, so if bind throws, the view stays attached to
         // parent. A null parent with attachToParent true fails here.
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Narrows ViewBinding.getRoot to FrameLayout; the object returned is also contentLayout.
    */
   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
