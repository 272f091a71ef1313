/*
 * Shows a member profile with a paged list of reviews: the signed-in driver's own profile when no
 * "user" argument is given, otherwise the member passed through newInstance. onCreateView binds
 * the views and loads the stored user and config. onViewCreated then reads the arguments, sets up
 * the call and message buttons and requests review page 1; scrolling to the bottom requests each
 * further page. onNetworkResponseSuccess dispatches on the request URL. Review pages update the
 * shared reviews list and paging counters, then setValues fills the header; a logout reply clears
 * the session and opens AuthActivity; an onboarding token reply picks the edit screen. Throughout,
 * targetUser being null or not decides whose data is shown and which controls appear.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog;
import com.quarano.rydedriver.kotlin.mvvm.ui.onboard.VehicleTypeFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserReview;
import com.quarano.rydedriver.pages.WebViewFragment;
import com.galvedex.ryde.mvvm.model.dynamicurl.OnboardingTokenModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBar;
import xyz.brimerix.commonLibs.utils.ui.UIUtils;

/**
 * Requests go out through the base class's makeNetworkRequest and come back to
 * onNetworkResponseSuccess or onNetworkResponseError, where this class tells them apart by URL,
 * not by the trailing integer argument.
 */
public class ViewProfileFragment extends AbstractNetworkFragment implements View.OnClickListener {

    private CircularImageView circularImageProfileAvatar;
    private AppDatabase database;
    /**
     * The stored user supplies ids, stats and reviews, and is written back to the database;
     * decryptedUser is read only for the first name on the user's own profile.
     */
    private User user;
    private User decryptedUser;
    private CallbackManager callbackManager;
    /**
     * Holds reviews across pages: a page-1 response replaces the list and later pages are
     * appended; the adapter reads this field directly.
     */
    private ArrayList<UserReview> reviews = new ArrayList<>();
    private ImageView imgCar;
    private LinearLayout lyContent;
    private LinearLayout lnStatus;
    private RecyclerView recyclerView;
    private TextView txtCarInfo;
    private TextView name, ratingView, totalReview;
    private ImageView imvBusiness, genderInfoImage;
    /**
     * currentPage holds the last page number the server reported and totalPage the count it
     * reported; the scroll listener pre-increments currentPage to ask for the next page.
     */
    private int totalPage, currentPage;
    /**
     * Becomes true once currentPage equals totalPage, which stops the scroll listener from
     * requesting more pages.
     */
    private boolean reachLast = false;
    /**
     * Set from the fragment arguments; fullScreen makes setValues show rider_avatar instead of the
     * user's own photo.
     */
    private boolean allowChat, allowCall, fullScreen;
    private AppConfig config;

    /**
     * Null means the signed-in user's own profile; otherwise this is the member being viewed.
     */
    private User targetUser;
    private Button btnPhone, btnMessage, btnLogout;
    private TextView carbonNumber;
    private TextView carbonNumberTitle;
    private TextView tvStatus;
    private NestedScrollView nestedScrollView;
    private TextView tbTitle;
    private ImageView imvBack;
    private Button btnEditUpper;
    private String rider_avatar;
    private LinearLayout lyBottomBar;

    /**
     * The adapter reads the reviews field at bind time, so reassigning that field and then calling
     * notifyDataSetChanged is enough to show a new list.
     */
    private final RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<ReviewViewHolder>() {
        @Override
        public int getItemCount() {
            return reviews.size();
        }

        @Override
        public void onBindViewHolder(ReviewViewHolder holder, int position) {
            UserReview review = reviews.get(position);
            holder.txtName.setText(review.firstName);
            // dateTime is in seconds; the L literal forces long arithmetic, so 1,700,000,000
            // becomes 1,700,000,000,000 ms instead of overflowing an int, and only month and year
            // are shown.
            holder.txtDate.setText(Utils.getDateFromMilisecond(review.dateTime * 1000L, "MM/yyyy"));
            holder.txtDesc.setText(review.text);
            // A rating of zero or below means the review has no rating, so a cancellation label
            // replaces the bar: jobStatus 16 gives the rider label, 14 or 17 the driver label, and
            // any other value blank text.
            if (review.rating > 0) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setProgress(review.rating);
                holder.txtCancelled.setVisibility(View.GONE);
            } else {
                holder.ratingBar.setVisibility(View.GONE);
                holder.txtCancelled.setVisibility(View.VISIBLE);
                switch (review.jobStatus) {
                    case 16:
                        holder.txtCancelled.setText("Rider Cancelled");
                        break;
                    case 14:
                    case 17:
                        holder.txtCancelled.setText("Driver Cancelled");
                        break;
                    default:
                        holder.txtCancelled.setText("");
                        break;
                }
            }
            // The placeholder is set explicitly so a recycled holder never keeps the previous
            // row's photo.
            if (!Utils.isNullOrEmptyString(review.profilePhoto)) {
                CustomImageLoader.loadImage(review.profilePhoto, holder.imgProfile);
            } else {
                holder.imgProfile.setImageResource(R.drawable.ic_avatar);
            }
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review, parent, false);
            return new ReviewViewHolder(view);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_layout, container, false);

        // The database, stored users and config are loaded here, before onViewCreated and the
        // click handlers use them; the edit button does nothing while config is null.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = RydeApplication.getEncryptedUser();
        decryptedUser = RydeApplication.getDecryptedUser();
        config = database.config().get();

        txtCarInfo = view.findViewById(R.id.txtCarInfo);
        imgCar = view.findViewById(R.id.imgCar);
        genderInfoImage = view.findViewById(R.id.genderInfoImage);
        totalReview = view.findViewById(R.id.totalReview);
        imvBusiness = view.findViewById(R.id.imv_business);
        carbonNumber = view.findViewById(R.id.carbonNumber);
        carbonNumberTitle = view.findViewById(R.id.carbonNumberTitle);
        name = view.findViewById(R.id.name);
        ratingView = view.findViewById(R.id.ratingView);
        circularImageProfileAvatar = view.findViewById(R.id.circularImageProfileAvatar);
        btnEditUpper = view.findViewById(R.id.btnEditUpper);
        btnLogout = view.findViewById(R.id.btnLogout);
        recyclerView = view.findViewById(R.id.recycler_view);
        lyContent = view.findViewById(R.id.profile_content);
        lnStatus = view.findViewById(R.id.lnStatus);
        tvStatus = view.findViewById(R.id.txtStatus);
        btnPhone = view.findViewById(R.id.btnPhone);
        btnMessage = view.findViewById(R.id.btnMessage);
        lyBottomBar = view.findViewById(R.id.ll_bottom_bar);

        nestedScrollView = view.findViewById(R.id.nested_scroll_view);

        imvBack = view.findViewById(R.id.imv_back);
        tbTitle = view.findViewById(R.id.toolbar_title);
        tbTitle.setText("Profile");
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 refreshes the header after an OK result; every other code is forwarded to
        // the Facebook CallbackManager, which is created in onViewCreated.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setValues(targetUser == null ? user : targetUser);
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks up each row's views once so onBindViewHolder only sets their values.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtDate, txtDesc;
        CustomRatingBar ratingBar;
        CircularImageView imgProfile;
        protected TextView txtCancelled;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtDate = itemView.findViewById(R.id.txt_date);
            txtDesc = itemView.findViewById(R.id.txt_desc);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            imgProfile = itemView.findViewById(R.id.img_profile);
            txtCancelled = itemView.findViewById(R.id.txtCancelled);
        }
    }

    /**
     * Only the edit and logout buttons register this listener; the phone button gets its own
     * lambda in onViewCreated.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEditUpper:
                RydeApplication.customLogEvents("edit_profile");
                // Needs both the stored user and config. A nonzero transport_type fetches an
                // onboarding token, whose reply decides the target screen; zero opens vehicle type
                // selection first.
                if (user != null && config != null) {
                    if (user.transport_type != 0) {
                        getOnboardingToken(user.transport_type);
                    } else {
                        openFragment(new VehicleTypeFragment(), true);
                    }
                }

                break;
            case R.id.btnLogout:
                // The Facebook logout runs before the server call, and the error handler repeats
                // it for a failed logout request, so it happens either way; local session cleanup
                // waits for a successful reply.
                showQuestionDialog("Are you sure you want to log out?", (dialog, which) -> {
                    showLoading();
                    LoginManager.getInstance().logOut();
                    RydeApplication.customLogEvents("logout");
                    makeNetworkRequest(AppConstant.BASE_URL_MS + "member/logout", new HashMap<String, Object>(), 1);
                }, (dialog, which) -> dialog.dismiss());
                break;
        }
    }

    /**
     * The reply is handled by the onboarding/token branch of onNetworkResponseSuccess, which
     * passes it to setOnboardAction.
     */
    private void getOnboardingToken(int transportType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("transportType", transportType);
        makeNetworkRequest(AppConstant.BASE_URL_ONBOARDING + "onboarding/token", param , 0);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("Rider Profile");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no argument bundle, targetUser stays null and the fragment shows the user's own
            // profile. "fullscreen" defaults to false because the three-argument newInstance never
            // sets it.
            targetUser = (User) bundle.getSerializable("user");
            allowChat = bundle.getBoolean("chat");
            allowCall = bundle.getBoolean("call");
            fullScreen = bundle.getBoolean("fullscreen", false);
            rider_avatar = bundle.getString("rider_avatar");
        }
        // Nested scrolling is disabled so the NestedScrollView scrolls the whole page, and its
        // scroll listener drives the review paging.
        recyclerView.setNestedScrollingEnabled(false);

        btnEditUpper.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // Own profile: message and phone are hidden with INVISIBLE, which keeps their layout
        // space. Another member: those buttons stay, and the bottom bar holding edit and logout is
        // hidden instead.
        if (targetUser == null) {
            btnMessage.setVisibility(View.INVISIBLE);
            btnPhone.setVisibility(View.INVISIBLE);
        } else {
            if (allowChat) {
                btnMessage.setBackgroundResource(R.drawable.ic_chat_pink);
            }
            if (allowCall) {
                btnPhone.setBackgroundResource(R.drawable.ic_call_pink);
                // Opens a dialog offering a call or an SMS to targetUser's mobile_number; it uses
                // the base class's mActivity when set and falls back to getActivity().
                btnPhone.setOnClickListener(view1 -> {
                    if (mActivity != null) {
                        final OpenCallOrMessageDialog di = new OpenCallOrMessageDialog(mActivity);
                        di.show(new OpenCallOrMessageDialog.Action() {
                            @Override
                            public void onChoosingCall() {
                                di.dismiss();
                                Utils.callPhone(mActivity, targetUser.mobile_number);
                            }

                            @Override
                            public void onChoosingMessaging() {
                                di.dismiss();
                                Utils.sendSMS(mActivity, targetUser.mobile_number, "");
                            }
                        });
                    } else {
                        final OpenCallOrMessageDialog di = new OpenCallOrMessageDialog(getActivity());
                        di.show(new OpenCallOrMessageDialog.Action() {
                            @Override
                            public void onChoosingCall() {
                                di.dismiss();
                                Utils.callPhone(getActivity(), targetUser.mobile_number);
                            }

                            @Override
                            public void onChoosingMessaging() {
                                di.dismiss();
                                Utils.sendSMS(getActivity(), targetUser.mobile_number, "");
                            }
                        });
                    }
                });
            }
            view.findViewById(R.id.ll_bottom_bar).setVisibility(View.GONE);
        }

        // onActivityResult forwards non-1 request codes to this manager.
        callbackManager = CallbackManager.Factory.create();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The last child's height minus the viewport height is the maximum scroll offset, e.g.
        // content 3000 px and viewport 1200 px fires once y reaches 1800 while moving down.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, y, oldx, oldy) -> {
            // scrolled down to the bottom of the content
            if (scrollView.getChildAt(scrollView.getChildCount() - 1) != null) {
                if ((y >= (scrollView.getChildAt(scrollView.getChildCount() - 1).getMeasuredHeight() - scrollView.getMeasuredHeight()) &&
                        y > oldy) && !reachLast) {
                    //get more list
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    param.put("perPage", 10);
                    // Pre-increment: after page 1, currentPage 1 becomes 2 for this request; the
                    // response then overwrites currentPage with the server's value.
                    param.put("page", ++currentPage);
                    // For another member, memberId selects whose reviews to fetch, the car image
                    // is hidden and the avatar gets a 24 px top margin; inside this branch the
                    // ternary always yields targetUser.
                    if (targetUser != null) {
                        imgCar.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.profile_avatar_layout).getLayoutParams();
                        params.setMargins(0, 24, 0, 0);
                        param.put("memberId", (targetUser == null ? user : targetUser).id);
                    }
                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_MS + "member/review", param, 0);
                }
            }
        });

        // The first load always asks for page 1 with 10 items; its reply is what first calls
        // setValues and makes lyContent visible.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("perPage", 10);
        param.put("page", 1);
        if (targetUser != null) {
            imgCar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.profile_avatar_layout).getLayoutParams();
            params.setMargins(0, 24, 0, 0);
            param.put("memberId", (targetUser == null ? user : targetUser).id);
        }
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/review", param, 0);
    }

    /**
     * Fills the header from the given user; called after every review page and after request code
     * 1 returns OK.
     */
    private void setValues(User user) {
        // In fullScreen mode the argument avatar is used regardless of the user's photo; otherwise
        // an empty photo leaves the current image unchanged.
        if (fullScreen) {
            CustomImageLoader.loadImage(rider_avatar, circularImageProfileAvatar);
        } else {
            if (!Utils.isNullOrEmptyString(user.profilePhoto))
                CustomImageLoader.loadImage(user.profilePhoto, circularImageProfileAvatar);
        }

        // The signed-in user's name comes from decryptedUser; another member's from the user passed in.
        name.setText(targetUser == null ? decryptedUser.first_name : user.first_name);

        // String.format turns the rating into its text form before it is set.
        ratingView.setText(String.format("%s", user.totalRating));
        totalReview.setText(user.totalReview + " reviews");
        // The cancellation rate is shown in the carbonNumber field, with its drawable cleared and
        // its title replaced.
        carbonNumber.setText(user.cancellationRate);
        carbonNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        carbonNumberTitle.setText("Cancellation Rate");
        UIUtils.setBusinessEmail(RydeApplication.getContext(), user, imvBusiness);
        UIUtils.setGenderIcon(user, genderInfoImage);
        UIUtils.setCarInfo(user, txtCarInfo);

        if (!TextUtils.isEmpty(user.carPhoto)) {
            CustomImageLoader.loadImage(user.carPhoto, imgCar);
        }
        // Status handling applies only to the user's own profile.
        if (targetUser == null) {
            lnStatus.setVisibility(View.GONE);
            tvStatus.setText(user.availability.statusMessage);
        }
        lyContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkResponseError(String url, String status, String message, Object responseData) {
        // For a failed logout request the Facebook session is still cleared; a null status picks
        // the single-argument message dialog.
        hideLoading();
        if (url != null && url.equals(AppConstant.BASE_URL_MS + "member/logout")) {
            LoginManager.getInstance().logOut();
        }
        if (status == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(status, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object responseData) {
        hideLoading();
        // Review and onboarding replies are matched with contains, logout with equals.
        if (url.contains(AppConstant.BASE_URL_MS + "member/review")) {
            try {
                JSONObject result = (JSONObject) responseData;
                Type listType = new TypeToken<List<UserReview>>() {
                }.getType();
                // Page numbers arrive as strings inside the "page" object. A JSON or parse failure
                // lands in the catch: fields assigned before it keep their new values, but the
                // adapter refresh and setValues below still run.
                currentPage = Integer.parseInt(result.getJSONObject("page").getString("currentPage"));
                totalPage = Integer.parseInt(result.getJSONObject("page").getString("totalPage"));
                // reachLast is recomputed from every page response, so a reloaded page 1 clears it.
                reachLast = totalPage == currentPage;
                ArrayList<UserReview> reviews = new Gson().fromJson(result.getJSONArray("result").toString(), listType);
                // Replacing the list on page 1 keeps a reload from duplicating reviews; any other
                // page is appended.
                if (currentPage == 1)
                    this.reviews = reviews;
                else
                    this.reviews.addAll(reviews);

                // Only the user's own profile persists the accumulated reviews into the stored
                // user row.
                if (targetUser == null) {
                    user.reviews = this.reviews;
                    database.user().update(user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
            setValues(targetUser == null ? user : targetUser);
        } else if (url.equals(AppConstant.BASE_URL_MS + "member/logout")) {
            // Clears the app session and the listed preference keys, then opens AuthActivity with
            // an empty bundle.
            RydeApplication.logout();
            PreferenceUtils.clearValue(getContext(), "isComplianceKeyFilled");
            PreferenceUtils.clearValue(getContext(), "showSlideToolTip");
            PreferenceUtils.clearValue(getContext(), "showKeepAppOpen");
            PreferenceUtils.clearValue(getContext(), AppConstant.DEFAULT_NAVIGATION_APP);
            openActivity(AuthActivity.class, new Bundle(), false);
        } else if (url.contains(AppConstant.BASE_URL_ONBOARDING + "onboarding/token")) {
            // A null reply or a null parsed model leaves the screen unchanged.
            JSONObject obj = (JSONObject) responseData;

            if (obj != null) {
                OnboardingTokenModel jsonModel = new Gson().fromJson(obj.toString(), OnboardingTokenModel.class);
                if (jsonModel != null){
                    setOnboardAction(jsonModel);
                }
            }


        }
    }

    /**
     * "in-app" opens EditProfileFragment; "webview" opens a full-screen WebView titled
     * "Verification" at onboardingUrl; any other redirectionType does nothing.
     */
    private void setOnboardAction(OnboardingTokenModel jsonModel) {
        OnboardingTokenModel.TokenDetails result = jsonModel.getResult();
        if (result.getRedirectionType().equals("in-app")) {
            openFragment(new EditProfileFragment(), true);
        } else if (result.getRedirectionType().equals("webview")) {
            String onboardingUrl = jsonModel.getOnboardingUrl();
            openFragment(WebViewFragment.newInstanceFullscreenOnboarding("Verification", onboardingUrl), true);
        }
    }

    /**
     * Leaves "fullscreen" and "rider_avatar" unset, so onViewCreated reads false and null for
     * them.
     */
    public static ViewProfileFragment newInstance(User user, boolean chat, boolean call) {
        ViewProfileFragment fragment = new ViewProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putBoolean("chat", chat);
        bundle.putBoolean("call", call);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When isFullScreen is true, setValues shows avatar in place of the user's own profile photo.
     */
    public static ViewProfileFragment newInstance(User user, boolean chat, boolean call, boolean isFullScreen, String avatar) {
        ViewProfileFragment fragment = new ViewProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putBoolean("chat", chat);
        bundle.putBoolean("call", call);
        bundle.putBoolean("fullscreen", isFullScreen);
        bundle.putString("rider_avatar", avatar);
        fragment.setArguments(bundle);
        return fragment;
    }
}
