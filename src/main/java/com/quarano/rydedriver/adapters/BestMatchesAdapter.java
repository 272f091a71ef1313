/*
 * Displays the profile photos of best-match users from one TripRequestBestMatch, with an optional
 * leading cell that shows how many further matches exist as "+N". getItemCount and
 * onBindViewHolder share the same offset rule. When total_remaining is positive, row 0 is the
 * counter and each later row maps to profiles[position - 1]. setBestMatchesModel swaps the whole
 * model and redraws every row.
 */
package com.quarano.rydedriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.TripRequestBestMatch;
import com.quarano.rydedriver.model.User;

import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

public class BestMatchesAdapter extends RecyclerView.Adapter<BestMatchesAdapter.BestMatchViewHolder> {
    private final Context context;
    private TripRequestBestMatch bestMatchesModel;

    public BestMatchesAdapter(Context context, TripRequestBestMatch bestMatchesModel) {
        this.context = context;
        this.bestMatchesModel = bestMatchesModel;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null model keeps onBindViewHolder, which reads the model without a
        // null check, from being called in that case.
        if(bestMatchesModel==null||bestMatchesModel.total==0)return 0;
        if(bestMatchesModel.total_remaining<=0)return bestMatchesModel.profiles.size();
        // One extra row is added for the counter, so 3 profiles with total_remaining 5 give 4
        // rows.
        return bestMatchesModel.profiles.size()+1;
    }

    public void setBestMatchesModel(TripRequestBestMatch bestMatchesModel) {
        this.bestMatchesModel = bestMatchesModel;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BestMatchViewHolder holder, int position) {
        User user;
        if (bestMatchesModel.total_remaining >0) {
            if (position == 0) {
                holder.tvRemaining.setVisibility(View.VISIBLE);
                holder.tvRemaining.setText(String.format("+%s", bestMatchesModel.total_remaining));
                return;
            }else {
                // Shifts past the counter row, so position 3 reads profiles.get(2).
                user = bestMatchesModel.profiles.get(position-1);
            }
        }else{
            user = bestMatchesModel.profiles.get(position);
        }
        // A recycled holder may have shown the counter before, so the counter is hidden on every
        // photo row.
        holder.tvRemaining.setVisibility(View.GONE);
        CustomImageLoader.loadImage(user.profilePhoto, holder.imvPhoto);
    }

    @Override
    public BestMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_dashboard_best_match, parent, false);
        return new BestMatchViewHolder(v);
    }
    public class BestMatchViewHolder extends RecyclerView.ViewHolder {

        ImageView imvPhoto;
        TextView tvRemaining;
        public BestMatchViewHolder(View itemView) {
            super(itemView);

            imvPhoto = (ImageView) itemView.findViewById(R.id.member_best_match_photo);
            tvRemaining = (TextView)itemView.findViewById(R.id.member_best_match_remaining);
        }
    }
}
