/*
 * Shows a help list that mixes menu entries and support tickets in one RecyclerView.
 * getItemViewType picks a view type from each element's class and, for menu entries, from their
 * HelpType. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * element back according to the holder's class. Each bound row sets a click listener that hands
 * its model to the RydeHelpAdapterCallback given at construction.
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
import com.quarano.rydedriver.model.HelpMenuModel;
import com.quarano.rydedriver.model.HelpTicketModel;

import java.util.ArrayList;

public class RydeHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Kept by reference, not copied. It may hold only HelpMenuModel and HelpTicketModel elements,
     * because any other object is typed as a ticket and then fails the cast in onBindViewHolder.
     */
    private ArrayList<Object> data;
    private final RydeHelpAdapterCallback callback;

    public RydeHelpAdapter(Context context, ArrayList<Object> objects , @NonNull RydeHelpAdapterCallback callback) {
        inflater = LayoutInflater.from(context);
        this.data = objects;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested from it.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Section titles are HelpMenuModels of type HELP_SECTION_TITLE; every other HelpMenuModel
        // is a menu row, and any element that is not a HelpMenuModel is a ticket.
        Object obj = data.get(position);
        if (obj instanceof HelpMenuModel) {
            if (((HelpMenuModel) obj).getType() == HelpMenuModel.HelpType.HELP_SECTION_TITLE)
                return HelpViewType.SECTION_TITLE;
            else
                return HelpViewType.MENU;
        } else {
            return HelpViewType.TICKET;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType having classified this position the same way when the
        // holder was created.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setMenu((HelpMenuModel) data.get(position));
        } else if (holder instanceof MenuViewHolder) {
            ((MenuViewHolder) holder).setMenu((HelpMenuModel) data.get(position));
        } else {
            ((TicketViewHolder) holder).setHelpTicketModel((HelpTicketModel) data.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HelpViewType.SECTION_TITLE: {
                View view = inflater.inflate(R.layout.help_item_title, parent, false);
                return new TitleViewHolder(view);
            }
            case HelpViewType.MENU: {
                View view = inflater.inflate(R.layout.help_item_menu, parent, false);
                return new MenuViewHolder(view);
            }
            // Handles TICKET and any other view type.
            default: {
                View view = inflater.inflate(R.layout.help_item_ticket, parent, false);
                return new TicketViewHolder(view);
            }
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        public void setMenu(final HelpMenuModel menu) {
            tvTitle.setText(menu.getTitle());
            // Title rows are clickable too and report through the same onMenuSelected callback as
            // menu rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onMenuSelected(menu);
                }
            });
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvMenu;

        public MenuViewHolder(View itemView) {
            super(itemView);
            this.tvMenu = itemView.findViewById(R.id.tvMenu);
        }

        public void setMenu(final HelpMenuModel menu) {
            tvMenu.setText(menu.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onMenuSelected(menu);
                }
            });
        }
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTicketTitle, tvTicketDate, tvRole;
        private final View viewIndicator;

        public TicketViewHolder(View itemView) {
            super(itemView);
            this.tvTicketTitle = itemView.findViewById(R.id.tvTicketTitle);
            this.tvTicketDate = itemView.findViewById(R.id.tvTicketDate);
            this.tvRole = itemView.findViewById(R.id.tvRole);
            this.viewIndicator = itemView.findViewById(R.id.viewIndicator);
        }

        public void setHelpTicketModel(final HelpTicketModel item) {
            tvTicketTitle.setText(item.getTitle());
            tvRole.setText(item.getMemberType());
            // Closed tickets get the disabled role background. The unread dot uses INVISIBLE
            // rather than GONE, so its space stays reserved in the row.
            tvRole.setBackgroundResource(item.isClosed() ? R.drawable.background_round_help_role_disable : R.drawable.background_round_help_role_enable);
            viewIndicator.setVisibility(item.isUnread() ? View.VISIBLE : View.INVISIBLE);
            tvTicketDate.setText(item.getTicketDate());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onTicketSelected(item);
                }
            });
        }
    }

    /**
     * Replaces the list reference and redraws every row; later changes to the passed list need
     * another notify call before they are shown.
     */
    public void setData(ArrayList<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface HelpViewType {

        /**
         * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        int SECTION_TITLE = 0, MENU = 1, TICKET = 2;

    }

    public interface RydeHelpAdapterCallback {

        void onMenuSelected(HelpMenuModel menuModel);
        void onTicketSelected(HelpTicketModel ticketModel);

    }

}
