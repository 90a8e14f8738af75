/*
 * Wraps the data_masked_edit_text layout, whose FrameLayout root holds a BlockedSelectionEditText,
 * a TextView and a TextInputLayout exposed as fields. inflate creates the views and passes the
 * root to bind. bind looks up the three children by id in a fixed order, stops at the first one
 * not found and throws; otherwise it builds the binding. Each child is cast, so an id whose view
 * has another type fails with ClassCastException rather than the missing-view error.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.widget.BlockedSelectionEditText;

public final class DataMaskedEditTextBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the given view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlockedSelectionEditText etDateOfBirth;

  @NonNull
  public final TextView myHint;

  @NonNull
  public final TextInputLayout tilDayOfBirth;

  private DataMaskedEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull BlockedSelectionEditText etDateOfBirth, @NonNull TextView myHint,
      @NonNull TextInputLayout tilDayOfBirth) {
    this.rootView = rootView;
    this.etDateOfBirth = etDateOfBirth;
    this.myHint = myHint;
    this.tilDayOfBirth = tilDayOfBirth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataMaskedEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataMaskedEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only provides layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.data_masked_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataMaskedEditTextBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which id is reported. If both my_hint and til_day_of_birth are
    // missing, the break happens at my_hint and the message names that id.
    missingId: {
      id = uz.loyalty.korzinka.R.id.et_date_of_birth;
      BlockedSelectionEditText etDateOfBirth = (BlockedSelectionEditText) rootView.findViewById(id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.my_hint;
      TextView myHint = (TextView) rootView.findViewById(id);
      if (myHint == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_day_of_birth;
      TextInputLayout tilDayOfBirth = (TextInputLayout) rootView.findViewById(id);
      if (tilDayOfBirth == null) {
        break missingId;
      }

      return new DataMaskedEditTextBinding((FrameLayout) rootView, etDateOfBirth, myHint,
          tilDayOfBirth);
    }
    // id still holds the last looked-up id, which is the missing one, because every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
