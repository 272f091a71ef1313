/*
 * Lets the driver edit an availability status message of up to 50 characters, either typed in or
 * picked from templates stored in the local app config. onViewCreated copies the template texts
 * into templates, and an inline RecyclerView adapter shows them; tapping one copies it into the
 * edit box and highlights it. Apply posts the text to the driver availability endpoint. On success
 * the local user record is updated, a SettingsFragment.StatusMessage is posted on the default
 * EventBus, and the screen closes with back navigation.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditStatusFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private EditText edtStatus;
    private TextView tvCharCount;
    private RecyclerView rvStatusTemplate;
    /**
     * Adapter position of the tapped template, or -1 when none is highlighted; each bound row
     * compares its position with it to choose its text colour.
     */
    private int selectedIndex = -1;
    private Button btnApply;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_status_layout, container, false);
        // database, config, user and storedTemplates are loaded here because onViewCreated reads
        // user.availability and storedTemplates.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        config = database.config().get();
        storedTemplates = config.availabilityTemplates;
        user = database.user().get();

        edtStatus = (EditText) view.findViewById(R.id.edtStatus);
        tvCharCount = (TextView) view.findViewById(R.id.tvCharCount);
        rvStatusTemplate = (RecyclerView) view.findViewById(R.id.rvStatusTemplate);
        btnApply = (Button) view.findViewById(R.id.btnApply);
        return view;
    }
    private List<AppConfig.AvailabilityTemplate> storedTemplates;
    private User user;
    private AppDatabase database;
    private AppConfig config;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Edit Status");
        btnApply.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStatusTemplate.setLayoutManager(linearLayoutManager);
        // The adapter is attached while templates is still empty; the loop at the end of this
        // method fills it and notifies the adapter.
        rvStatusTemplate.setAdapter(mAdapter);

        InputFilter[] filterArray = new InputFilter[1];
        // The 50-character limit also applies to text set with setText, so a longer template is
        // cut to its first 50 characters when it is picked.
        filterArray[0] = new InputFilter.LengthFilter(50);

        edtStatus.setFilters(filterArray);
        edtStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, such as "12", not the number of characters left.
                tvCharCount.setText(String.format("%s", s.toString().length()));
            }
        });
        // Set after the watcher is registered, so the counter shows the saved message's length as
        // soon as the screen opens.
        edtStatus.setText(user.availability.statusMessage);

        edtStatus.setOnFocusChangeListener((view1, b) -> {
            // Gaining focus moves the cursor to the end of the text.
            if (b) {
                edtStatus.setSelection(edtStatus.getText().length());
            }
        });

        // Only the message text of each stored template is kept for display.
        if (storedTemplates.size() != 0) {
            for (int i = 0; i < storedTemplates.size(); i++) {
                templates.add(storedTemplates.get(i).message);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the text that was sent, so the success handler saves exactly that value instead of
     * reading the edit box again.
     */
    private String status;
    @Override
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.btnApply: {
                status = edtStatus.getText().toString();
                // Only empty text is refused; text made only of spaces passes, because isEmpty
                // checks length alone.
                if ( TextUtils.isEmpty(status) ) {
                    showMessageDialog("Please set a status message.");
                    return;
                }
                HashMap<String ,Object> params = new HashMap<>();
                params.put("statusMessage",status);
                showLoading();
                // The response is matched by URL in onNetworkResponseSuccess, not by the request
                // id 2.
                makeNetworkRequest(AppConstant.BASE_URL_MS + "member/driver/availability", params, 2);
            }
            break;
            default:
            {
                break;
            }
        }
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String title, String error, Object notifyId) {
        hideLoading();
        if (title == null)
            showMessageDialog(error);
        else
            showMessageDialog(title, error);
    }

    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object object) {
        hideLoading();
        // Only the availability URL is acted on; any other successful response just hides loading.
        if (requestUrl.equals(AppConstant.BASE_URL_MS + "member/driver/availability")) {
            // The local copy is changed only after the server succeeds, so a failed request leaves
            // the saved message as it was.
            user.availability.statusMessage = status;
            database.user().update(user);
            SettingsFragment.StatusMessage message = new SettingsFragment.StatusMessage(user.availability.statusMessage);
            // Subscribers on the default EventBus receive the new message; the screen closes only
            // after it is posted.
            EventBus.getDefault().post(message);
            mActivity.onBackPressed();
        }
    }

    private final ArrayList<String> templates = new ArrayList<>();

    /**
     * Anonymous adapter that reads templates, selectedIndex and edtStatus from the enclosing
     * fragment.
     */
    private final RecyclerView.Adapter<StatusTemplateViewHolder> mAdapter = new RecyclerView.Adapter<StatusTemplateViewHolder>() {
        @Override
        public StatusTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_status, parent, false);
            return new StatusTemplateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StatusTemplateViewHolder holder, int position) {
            String template = templates.get(position);
            // The highlight depends only on position, so after any rebind the selected row is
            // drawn in colorPrimary and all other rows in colorText.
            if (position == selectedIndex) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.colorText));
            }
            holder.tvStatus.setText(template);
            holder.tvStatus.setOnClickListener(view -> {
                // Reads the adapter position when the click happens rather than keeping the
                // position from when the row was bound.
                selectedIndex = holder.getAdapterPosition();
                edtStatus.setText(template);
                edtStatus.setSelection(edtStatus.getText().length());
                edtStatus.requestFocus();
                InputMethodManager mgr = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Asks for the soft keyboard after focus is requested, so the picked template can
                // be edited at once.
                mgr.showSoftInput(edtStatus, InputMethodManager.SHOW_IMPLICIT);
                // Rebinding every row moves the highlight to the new choice and clears the old
                // one.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }
    };


    /**
     * Holds the single text view of a template row.
     */
    public class StatusTemplateViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        public StatusTemplateViewHolder( View itemView) {
            super(itemView);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatusTemplate);
        }
    }
}
