/*
 * Shows order items in a RecyclerView, one row inflated from item_ryde_send for each entry of
 * listItems. The owner loads the list with setListItems and calls updateListItemsQuantity after
 * changing quantities; both rebind every row. Each bound row shows the item's name, its photo and
 * a quantity badge, and passes taps to the Listener. In view mode every row hides its price view.
 */
package com.quarano.rydedriver.kotlin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.OrderItemInfo;

import java.util.ArrayList;

import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

public class RydeSendItemListAdapter extends RecyclerView.Adapter<RydeSendItemListAdapter.ViewHolder> {
    /**
     * Replaced as a whole by setListItems, which stores the caller's list reference; edits made to
     * that list show only after one of the notify methods runs.
     */
    public ArrayList<OrderItemInfo> listItems = new ArrayList<>();

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * Set only by the three-argument constructor and fixed for the adapter's life; when true,
     * onBindViewHolder hides the price view in every row.
     */
    private boolean viewMode = false;


    public RydeSendItemListAdapter(Context context, Listener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public RydeSendItemListAdapter(Context context, Listener listener, boolean viewMode) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so after setListItems(null) no rows are bound.
        return listItems != null ? listItems.size() : 0;
    }

    public void setListItems(ArrayList<OrderItemInfo> listItems) {
        this.listItems = listItems;
        // Redraws every row, because the new list may differ in both size and content.
        notifyDataSetChanged();
    }

    public void updateListItemsQuantity() {
        // Rebinds all rows so quantity badges pick up values changed on the items already held.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItemInfo item = listItems.get(position);

        if (item !=null) {
   holder.tvName.setText(item.getName());
            CustomImageLoader.loadImage(item.getPhoto(),holder.imvItem);
            // A new listener is set on each bind and captures the current item, so a recycled row
            // always reports the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

            if (viewMode) {
                holder.tvPrice.setVisibility(View.GONE);
            }

            // Example: quantity 3 makes the badge visible with text "3"; quantity 0 or below hides
            // it.
            if (item.getQuantity() > 0) {
                holder.tvQuantity.setVisibility(View.VISIBLE);
                holder.tvQuantity.setText(String.format("%d", item.getQuantity()));
            }else {
                holder.tvQuantity.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_ryde_send, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            imvItem = itemView.findViewById(R.id.imv_item);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
        }

        private final TextView tvName;
        private final ImageView imvItem;
        private final TextView tvPrice;
        private final TextView tvQuantity;

    }

    public interface Listener {
        void onItemClick(OrderItemInfo item);
    }
}
