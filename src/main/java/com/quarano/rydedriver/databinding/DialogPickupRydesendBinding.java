/*
 * Collects the twelve child views of the dialog_pickup_rydesend layout under a RelativeLayout
 * root: a confirm Button, a note EditText, two ImageViews, three LinearLayout containers, four
 * TextViews and a plain separator View. inflate builds the tree and passes it to bind, and bind
 * can also wrap a tree inflated elsewhere. bind looks up every child by id in the order the fields
 * are declared and constructs the binding only after all twelve succeed, so no field is ever null.
 * The private constructor only stores the references it is given.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogPickupRydesendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etDeliveryNote;

  @NonNull
  public final ImageView imvClear;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lyDeliveryNotes;

  @NonNull
  public final LinearLayout lyInstruction;

  @NonNull
  public final LinearLayout lyTakePhoto;

  @NonNull
  public final TextView tvCharacters;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvPhotoName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on the separator without a cast.
   */
  @NonNull
  public final View vwSeparator;

  private DialogPickupRydesendBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etDeliveryNote, @NonNull ImageView imvClear,
      @NonNull ImageView imvClose, @NonNull LinearLayout lyDeliveryNotes,
      @NonNull LinearLayout lyInstruction, @NonNull LinearLayout lyTakePhoto,
      @NonNull TextView tvCharacters, @NonNull TextView tvInstruction,
      @NonNull TextView tvPhotoName, @NonNull TextView tvTitle, @NonNull View vwSeparator) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDeliveryNote = etDeliveryNote;
    this.imvClear = imvClear;
    this.imvClose = imvClose;
    this.lyDeliveryNotes = lyDeliveryNotes;
    this.lyInstruction = lyInstruction;
    this.lyTakePhoto = lyTakePhoto;
    this.tvCharacters = tvCharacters;
    this.tvInstruction = tvInstruction;
    this.tvPhotoName = tvPhotoName;
    this.tvTitle = tvTitle;
    this.vwSeparator = vwSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupRydesendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupRydesendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent but attachToRoot false, so the return value is the
    // RelativeLayout root itself rather than parent. The later addView attaches it when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pickup_rydesend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupRydesendBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The same id variable is set before each of the twelve lookups, so a break leaves it on the
    // failing view. For example, with no tv_photo_name view, the nine lookups before it succeed,
    // id is R.id.tv_photo_name, and the exception message carries that resource's name.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_delivery_note;
      EditText etDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryNote == null) {
        break missingId;
      }

      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.ly_delivery_notes;
      LinearLayout lyDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.ly_instruction;
      LinearLayout lyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lyInstruction == null) {
        break missingId;
      }

      id = R.id.ly_take_photo;
      LinearLayout lyTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (lyTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_characters;
      TextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacters == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_photo_name;
      TextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vw_separator;
      // Any view type with this id satisfies the lookup, because the target is typed only as View.
      View vwSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vwSeparator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type would fail here
      // with ClassCastException after all lookups passed.
      return new DialogPickupRydesendBinding((RelativeLayout) rootView, btnConfirm, etDeliveryNote,
          imvClear, imvClose, lyDeliveryNotes, lyInstruction, lyTakePhoto, tvCharacters,
          tvInstruction, tvPhotoName, tvTitle, vwSeparator);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message points
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
