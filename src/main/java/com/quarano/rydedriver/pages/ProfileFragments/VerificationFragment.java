/*
 * Shows one verification entry of the user's profile: email, mobile, Facebook or business email,
 * chosen by the type and verified flag passed through newInstance arguments. onCreateView loads
 * the database and both user objects and binds the views. onViewCreated then reads the arguments
 * and fills the views through the getHeader, getTitle, getIdentifier and getTypeDrawable switches.
 * For Facebook and business types the bottom link asks for confirmation and sends a disconnect or
 * delete request. On success it updates local state, posts the user's settings on the EventBus and
 * goes back.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.login.LoginManager;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.ProfileFragments.EditVerificationFragments.EditVerificationEmailFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditVerificationFragments.EditVerificationMobileFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class VerificationFragment extends AbstractNetworkFragment implements View.OnClickListener {
  private ImageView imvVerification;
  private TextView tvVerificationStatus;
  private TextView tvTitle;
  private TextView tvIdentifier;
  private TextView tvBottom;
  /**
   * Set from arguments in onViewCreated; type stays 0 when no arguments exist, which matches no
   * TYPE constant, so the switches fall to their defaults.
   */
  private boolean isVerified;
  private int type;
  /**
   * Supplies the masked email and mobile, while user supplies the business email and is the object
   * written back to the database.
   */
  private User decryptedUser;
  private User user;
  private AppDatabase database;

  public VerificationFragment() {
  }

  /**
   * The keys "is_verified" and "type" must match the ones read in onViewCreated.
   */
  public static VerificationFragment newInstance(boolean isVerified, int type) {

    Bundle args = new Bundle();
    args.putBoolean("is_verified", isVerified);
    args.putInt("type", type);
    VerificationFragment fragment = new VerificationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * EMAIL and BUSINESS share the same header text.
   */
  public String getHeader(int type) {
    switch (type) {
    case TYPE.EMAIL:
    case TYPE.BUSINESS:
      return "Email Verification";
    case TYPE.MOBILE:
      return "Mobile Verification";
    case TYPE.FACEBOOK:
      return "Facebook Verification";
    default:
      return null;
    }
  }

  public String getIdentifier(int type) {
    switch (type) {
    case TYPE.EMAIL:
      return decryptedUser.getMaskedEmailAddress();
    case TYPE.MOBILE:
      return decryptedUser.getMaskedMobileNumber();
    case TYPE.FACEBOOK:
      return "Connected";
    case TYPE.BUSINESS:
      return user.getMaskedBusinessEmailAddress();
    default:
      return null;
    }
  }

  public String getTitle(int type) {
    switch (type) {
    case TYPE.EMAIL:
      return "Registered Email Address";
    case TYPE.MOBILE:
      return "Registered Mobile Number";
    case TYPE.FACEBOOK:
      return "Facebook Account Registered";
    case TYPE.BUSINESS:
      return "Registered Business Email Address";
    default:
      return null;
    }
  }


  /**
   * EMAIL follows the isVerified argument, but BUSINESS reads user.business_email.verified, so
   * business_email must be non-null for that type; MOBILE always shows the verified icon.
   */
  public int getTypeDrawable(int type) {
    switch (type) {
    case TYPE.EMAIL:
      return isVerified ? R.drawable.ic_settings_verification_verified_email
          : R.drawable.ic_settings_verification_unverified_email;
    case TYPE.MOBILE:
      return R.drawable.ic_settings_verification_verified_mobile;
    case TYPE.FACEBOOK:
      return R.drawable.com_facebook_favicon_blue;
    case TYPE.BUSINESS:
      return user.business_email.verified
          ? R.drawable.ic_settings_verification_verified_business
          : R.drawable.ic_settings_verification_unverified_email;
    default:
      return -1;
    }
  }

  @Override public void onClick(View view) {
    if (view.getId() == R.id.tv_bottom) {
      // Sent as the request parameters of either request, with no entries added.
      HashMap map = new HashMap<>();
      if (type == TYPE.FACEBOOK) {
        showQuestionDialog("Are you sure you want to disconnect your Facebook Account?",
            (dialog, which) -> {
              showLoading();
              // Both requests use code 1, so onNetworkResponseSuccess tells them apart by URL
              // instead.
              makeNetworkRequest(
                  AppConstant.BASE_URL_CMS + "member/facebook/disconnect", map, 1);
            }, (dialog, which) -> {

            });
      }else if(type==TYPE.BUSINESS){
        // The second listener below is empty, so choosing No just closes the dialog.
        showQuestionDialog("Are you sure you want to remove your Business Email?",
            (dialog, which) -> {
              showLoading();
              makeNetworkRequest(
                  AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/delete", map, 1);
            }, (dialog, which) -> {

            });
      }
    }
  }

  /**
   * Only called once setHasOptionsMenu(true) has run, which onViewCreated skips for Facebook.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.edit_verification, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Runs before onViewCreated, so user and decryptedUser are loaded by the time getIdentifier
    // and getTypeDrawable read them.
    database = AppDatabase.getDatabase(RydeApplication.getContext());
    user = RydeApplication.getEncryptedUser();
    decryptedUser = RydeApplication.getDecryptedUser();
    View view = inflater.inflate(R.layout.verification_layout, container, false);

    imvVerification = view.findViewById(R.id.imv_email_verified);
    tvVerificationStatus = view.findViewById(R.id.tv_verification_status);
    tvTitle = view.findViewById(R.id.tv_title);
    tvIdentifier = view.findViewById(R.id.tv_identifier);
    tvBottom = view.findViewById(R.id.tv_bottom);
    return view;
  }

  @Override public void onNetworkResponseError(String url, String title, String message,
      Object errorResponse) {
    hideLoading();
    // With no title, the one-argument dialog shows only the message.
    if (title == null) {
      showMessageDialog(message);
    } else {
      showMessageDialog(title, message);
    }
  }

  @Override public void onNetworkResponseSuccess(String url, Object response) {
    hideLoading();
    // Matches the exact URL strings built in onClick.
    if (url.equals(AppConstant.BASE_URL_CMS + "member/facebook/disconnect")) {
      LoginManager.getInstance().logOut();
    }else if(url.equals(AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/delete")){
      // Clears the business email on the cached user and saves it, so later reads of the database
      // see it removed.
      user.business_email = null;
      database.user().update(user);
    }
    // Posted after either successful request, before returning to the previous screen.
    EventBus.getDefault().post(user.settings);
    mActivity.onBackPressed();
  }

  /**
   * Returns true for every item, including ones not handled here.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.edit) {
      if (type == TYPE.EMAIL) {
        openFragment(EditVerificationEmailFragment.newInstance(TYPE.EMAIL));
      } else if (type == TYPE.MOBILE) {
        openFragment(new EditVerificationMobileFragment());
      } else if (type == TYPE.BUSINESS) {
      openFragment(EditVerificationEmailFragment.newInstance(TYPE.BUSINESS));
      }
    }

    return true;
  }
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      isVerified = arguments.getBoolean("is_verified");
      type = arguments.getInt("type");
    }
    // Facebook gets no edit menu; onOptionsItemSelected has no Facebook branch either.
    if(type!=TYPE.FACEBOOK) {
      setHasOptionsMenu(true);
    }
    setTitleCenter(getHeader(type));
    tvBottom.setOnClickListener(this);
    tvVerificationStatus.setText(isVerified ? "Verified" : "Unverified");
    // The enabled state of the status text follows isVerified.
    tvVerificationStatus.setEnabled(isVerified);
    imvVerification.setImageResource(getTypeDrawable(type));
    tvTitle.setText(getTitle(type));
    tvIdentifier.setText(getIdentifier(type));

    // Only Facebook and business change the link text; onClick also acts only for these two types,
    // so for email and mobile a tap does nothing.
    if (type == TYPE.FACEBOOK) {
      tvBottom.setText(Html.fromHtml("<u>Disconnect</u>"));
    }else if(type==TYPE.BUSINESS){
      tvBottom.setText(Html.fromHtml("<u>Remove</u>"));
    }
  }

  /**
   * Passed as the type argument; values start at 1, so a missing argument (0) matches none.
   */
  public interface TYPE {
    int EMAIL = 1;
    int MOBILE = 2;
    int FACEBOOK = 3;
    int BUSINESS = 4;
  }
}
