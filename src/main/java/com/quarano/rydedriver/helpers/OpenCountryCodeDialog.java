/*
 * newInstance stores the country list in the fragment arguments, onCreate reads it back into
 * countries, and onCreateView shows it through CountryAdapter. CountryAdapter is a RecyclerView
 * adapter that takes its items and flag loading from a CountryListAdapter. A row tap calls
 * onCountrySelected, which hands the CountryModel to the target fragment and then dismisses the
 * dialog. onStart stretches the dialog to full width and clears the window background so the
 * layout's own shape shows.
 */
package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.adapters.CountryListAdapter;
import com.quarano.rydedriver.databinding.FragmentDialogCountryCodeBinding;
import com.quarano.rydedriver.databinding.ListItemCountryCodeBinding;
import com.quarano.rydedriver.model.CountryModel;

import java.util.ArrayList;

/**
 * Country-code picker: a list of flags, "+code" and names. Tapping a country sends it to the
 * target fragment's onActivityResult with RESULT_OK under "country" and closes the dialog. A
 * target fragment must be set.
 */
public class OpenCountryCodeDialog extends DialogFragment {

    /**
     * Starts empty, so a dialog created without arguments shows an empty list instead of failing.
     */
    private ArrayList<CountryModel> countries = new ArrayList<>();

    public OpenCountryCodeDialog() {
    }

    /**
     * The list travels in the arguments Bundle, so it survives fragment recreation.
     */
    public static OpenCountryCodeDialog newInstance(ArrayList<CountryModel> countries) {
        OpenCountryCodeDialog fragment = new OpenCountryCodeDialog();
        Bundle args = new Bundle();
        args.putSerializable("countries", countries);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks keep the empty default when the Bundle or the entry is missing.
        if (getArguments() != null && getArguments().getSerializable("countries") != null) {
            // Unchecked cast; newInstance puts an ArrayList<CountryModel> under this key.
            countries = (ArrayList<CountryModel>) getArguments().getSerializable("countries");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept only as a local; after this the views are reached through the row
        // bindings in the adapter.
        FragmentDialogCountryCodeBinding binding = FragmentDialogCountryCodeBinding.inflate(inflater, container, false);
        binding.recyclerCountryCode.setLayoutManager(new LinearLayoutManager(getContext()));
        // CountryListAdapter holds the countries and loads their flags from the assets.
        binding.recyclerCountryCode.setAdapter(new CountryAdapter(new CountryListAdapter(requireContext(), countries)));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then: full width, with height
            // fitted to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onCountrySelected(CountryModel country) {
        Intent intent = new Intent();
        // Sends the same CountryModel object that the tapped row showed.
        intent.putExtra("country", country);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        // The dialog is dismissed only after the target fragment has received the result.
        dismiss();
    }

    private class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
        private final CountryListAdapter countryListAdapter;

        CountryAdapter(CountryListAdapter countryListAdapter) {
            this.countryListAdapter = countryListAdapter;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemCountryCodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position maps directly onto the item order of CountryListAdapter.
            CountryModel country = countryListAdapter.getItem(position);
            holder.binding.tvCountryCode.setText(country.getPostCodeWithPlus());
            // Names are read as HTML, so an entity in a name shows as its character.
            holder.binding.tvCountryName.setText(Html.fromHtml(country.getName()));
            // Cleared first so a recycled row never keeps the previous country's flag if loadFlag
            // sets nothing or sets it later.
            holder.binding.imvFlag.setImageDrawable(null);
            countryListAdapter.loadFlag(holder.binding.imvFlag, country);
            // The listener is set again on every bind and captures this country, so a recycled row
            // reports the country it now shows.
            holder.binding.getRoot().setOnClickListener(v -> onCountrySelected(country));
        }

        @Override
        public int getItemCount() {
            // The count comes from CountryListAdapter, so both adapters always agree on the list
            // size.
            return countryListAdapter.getCount();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ListItemCountryCodeBinding binding;

            ViewHolder(ListItemCountryCodeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
