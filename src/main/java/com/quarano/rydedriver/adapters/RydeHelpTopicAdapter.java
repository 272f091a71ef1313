/*
 * Lists help topics as tappable title rows and passes the tapped topic to the callback. The list
 * may be null, which shows no rows, and setTopics replaces it and redraws every row.
 */
package com.quarano.rydedriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.HelpTopicModel;

import java.util.List;

public class RydeHelpTopicAdapter extends RecyclerView.Adapter<RydeHelpTopicAdapter.HelpTopicViewHolder> {

    private final LayoutInflater inflater;
    private List<HelpTopicModel> topics;

    public interface HelpTopicAdapterCallback {
        void onTopicClicked(HelpTopicModel topic);
    }

    private final HelpTopicAdapterCallback callback;

    public RydeHelpTopicAdapter(Context context, List<HelpTopicModel> topics, HelpTopicAdapterCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    public void setTopics(List<HelpTopicModel> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HelpTopicViewHolder holder, int position) {
        // Uses the same list reference that getItemCount measured, so the position is within
        // range.
        HelpTopicModel topic = topics.get(position);
        holder.setTopic(topic);
    }

    @NonNull
    @Override
    public HelpTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.help_item_topic, parent, false);
        return new HelpTopicViewHolder(view);
    }

    public class HelpTopicViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvHelpTopicTitle;

        public HelpTopicViewHolder(View itemView) {
            super(itemView);
            tvHelpTopicTitle = itemView.findViewById(R.id.tv_help_topic_title);
        }

        public void setTopic(HelpTopicModel topic) {
            tvHelpTopicTitle.setText(topic.getTopicTitle());
            // Set on every bind so a recycled row reports the topic it currently shows, not one
            // bound earlier.
            itemView.setOnClickListener(view -> {
                callback.onTopicClicked(topic);
            });
        }

    }

}
