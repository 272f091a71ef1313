/*
 * Binds a tree whose root is a RelativeLayout and exposes eight descendants: an image, a button, a
 * LinearLayout, three edit fields and two text views. inflate builds the tree from the layout
 * resource, adds it to parent only on request, and passes it to bind. bind checks each child in a
 * fixed order, throwing on the first one absent, and only then calls the private constructor.
 * Because the fields are final and set once, a binding always refers to the views of the tree it
 * was created with.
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

public final class WalletAddBankLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnSave;

  /**
   * A LinearLayout container bound separately from the text views. txtBankName is looked up on its
   * own and is not reached through this field.
   */
  @NonNull
  public final LinearLayout lyBankName;

  @NonNull
  public final EditText txtAccountNo;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final EditText txtBankPersonName;

  /**
   * Bound as a TextView, not an EditText, unlike the account, name and identity fields.
   */
  @NonNull
  public final TextView txtDateOfBirth;

  @NonNull
  public final EditText txtIdentityNo;

  private WalletAddBankLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull Button btnSave, @NonNull LinearLayout lyBankName,
      @NonNull EditText txtAccountNo, @NonNull TextView txtBankName,
      @NonNull EditText txtBankPersonName, @NonNull TextView txtDateOfBirth,
      @NonNull EditText txtIdentityNo) {
    this.rootView = rootView;
    this.background = background;
    this.btnSave = btnSave;
    this.lyBankName = lyBankName;
    this.txtAccountNo = txtAccountNo;
    this.txtBankName = txtBankName;
    this.txtBankPersonName = txtBankPersonName;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtIdentityNo = txtIdentityNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletAddBankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes take effect only once the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletAddBankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the RelativeLayout root itself. Passing parent
    // still lets it build matching layout params, and a true attachToParent requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.wallet_add_bank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletAddBankLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id set to the view being looked up at the time. The
    // statements after the block use it for the error message.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ly_bank_name;
      LinearLayout lyBankName = ViewBindings.findChildViewById(rootView, id);
      if (lyBankName == null) {
        break missingId;
      }

      id = R.id.txt_account_no;
      // The three EditText fields (account number, person name, identity number) must each be an
      // EditText or a subclass, or the assignment from the generic lookup fails.
      EditText txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_bank_person_name;
      EditText txtBankPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankPersonName == null) {
        break missingId;
      }

      id = R.id.txt_date_of_birth;
      TextView txtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txt_identity_no;
      EditText txtIdentityNo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentityNo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new WalletAddBankLayoutBinding((RelativeLayout) rootView, background, btnSave,
          lyBankName, txtAccountNo, txtBankName, txtBankPersonName, txtDateOfBirth, txtIdentityNo);
    }
    // Resolves the failing id into its "package:id/entry" name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
