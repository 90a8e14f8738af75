/*
 * Gives typed access to the intro_lang layout, whose three labels are tvEn, tvRu and tvUz under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks up tv_en, tv_ru
 * and tv_uz in that order. bind throws a NullPointerException naming the first one absent,
 * otherwise wrapping all three with the root.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class IntroLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three labels are plain TextViews with no shared type or grouping, so code treating them
   * alike must handle each field on its own.
   */
  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvRu;

  @NonNull
  public final TextView tvUz;

  private IntroLangBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEn,
      @NonNull TextView tvRu, @NonNull TextView tvUz) {
    this.rootView = rootView;
    this.tvEn = tvEn;
    this.tvRu = tvRu;
    this.tvUz = tvUz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.intro_lang, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLangBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Example: if tv_en is present but tv_ru is missing, the second check breaks out, and tv_uz
      // is never looked up.
      id = R.id.tv_en;
      TextView tvEn = rootView.findViewById(id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tv_ru;
      TextView tvRu = rootView.findViewById(id);
      if (tvRu == null) {
        break missingId;
      }

      id = R.id.tv_uz;
      TextView tvUz = rootView.findViewById(id);
      if (tvUz == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups pass.
      return new IntroLangBinding((LinearLayout) rootView, tvEn, tvRu, tvUz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
