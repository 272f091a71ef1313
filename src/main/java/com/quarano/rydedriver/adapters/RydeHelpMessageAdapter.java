/*
 * Shows a help ticket's conversation as a list of chat rows. getItemViewType picks a layout per
 * entry: a null entry becomes a closed-conversation row, media messages become image bubbles and
 * the rest text bubbles, each on the right when the signed-in user sent it and on the left
 * otherwise. The signed-in user is read once in the constructor and supplies the name and avatar
 * for own messages, while other senders' names and pictures come from the message itself. Tapping
 * an image is passed to the callback, and setData swaps the whole list and redraws.
 */
package com.quarano.rydedriver.adapters;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.HelpMessageModel;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;

import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

public class RydeHelpMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface HelpMessageType {
        int MESSAGE_RIGHT = 0;
        int MESSAGE_LEFT = 1;
        int IMAGE_RIGHT = 2;
        int IMAGE_LEFT = 3;
        int CLOSED_MESSAGE = 4;
    }

    private final LayoutInflater inflater;
    private final RydeHelpMessageAdapterCallback callback;
    /**
     * May be null, which shows no rows; null elements inside it mark where the closed-conversation
     * row goes.
     */
    private ArrayList<HelpMessageModel> data;
    private final User user;
    private final AppDatabase database;

    public RydeHelpMessageAdapter(Context context, ArrayList<HelpMessageModel> messages, @NonNull RydeHelpMessageAdapterCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.data = messages;
        this.callback = callback;
        this.database = AppDatabase.getDatabase(RydeApplication.getContext());
        // Read once, so own messages keep this name and photo until a new adapter is built.
        this.user = RydeApplication.getDecryptedUser();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check has to come before any call on the model.
        HelpMessageModel model = data.get(position);
        if (model == null)
            return HelpMessageType.CLOSED_MESSAGE;
        if (model.isMedia())
            return model.isMySelf() ? HelpMessageType.IMAGE_RIGHT : HelpMessageType.IMAGE_LEFT;
        return model.isMySelf() ? HelpMessageType.MESSAGE_RIGHT : HelpMessageType.MESSAGE_LEFT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null for closed rows; neither branch below matches their holder, so the null is never
        // used.
        HelpMessageModel message = data.get(position);
        if (holder instanceof HelpMessageView) {
            HelpMessageView helpMessageView = (HelpMessageView)holder;
            helpMessageView.setMessage(message);
        }
        else if (holder instanceof HelpImageMessageView) {
            HelpImageMessageView helpMessageView = (HelpImageMessageView)holder;
            helpMessageView.setMessage(message);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HelpMessageType.MESSAGE_RIGHT:
                return new HelpMessageView(inflater.inflate(R.layout.help_item_ticket_message_right, parent, false));
            case HelpMessageType.MESSAGE_LEFT:
                return new HelpMessageView(inflater.inflate(R.layout.help_item_ticket_message_left, parent, false));
            case HelpMessageType.IMAGE_RIGHT:
                return new HelpImageMessageView(inflater.inflate(R.layout.help_item_ticket_image_message_right, parent, false));
            case HelpMessageType.IMAGE_LEFT:
                return new HelpImageMessageView(inflater.inflate(R.layout.help_item_ticket_image_message_left, parent, false));
        }
        // Reached for CLOSED_MESSAGE, the only type the switch leaves out.
        return new HelpClosedMessageView(inflater.inflate(R.layout.help_item_ticket_message_closed, parent, false));
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change is known.
     */
    public void setData(ArrayList<HelpMessageModel> messages) {
        this.data = messages;
        notifyDataSetChanged();
    }

    public class HelpImageMessageView extends RecyclerView.ViewHolder {

        private final CircularImageView imvAvatar;
        private final ImageView imvPhoto;
        private final TextView tvNameDate;

        public HelpImageMessageView(View itemView) {
            super(itemView);
            imvAvatar = itemView.findViewById(R.id.imvAvatar);
            imvPhoto = itemView.findViewById(R.id.imvPhoto);
            tvNameDate = itemView.findViewById(R.id.tvNameDate);
        }

        private void setMessage(HelpMessageModel message) {
            // Shows the sender's name, a space, then the formatted date; own messages use the
            // stored user's first name.
            tvNameDate.setText(
                    (message.isMySelf() ? user.first_name : message.getFromUserName()) +
                            " " +
                            message.getMessageDateFormatted());

            // For media messages the message text is used as the image source.
            CustomImageLoader.loadImage(
                    message.getMessage(),
                    imvPhoto);

            CustomImageLoader.loadImage(
                    message.isMySelf() ?
                            user.profilePhoto :
                            message.getFromProfilePicture(),
                    imvAvatar);

            // Set on every bind so a recycled row reports the message it currently shows.
            imvPhoto.setOnClickListener(view -> {
                callback.onImageMessageSelected(message);
            });
        }

    }

    public class HelpMessageView extends RecyclerView.ViewHolder {

        private final CircularImageView imvAvatar;
        private final TextView tvMessage;
        private final TextView tvNameDate;

        public HelpMessageView(View itemView) {
            super(itemView);
            imvAvatar = itemView.findViewById(R.id.imvAvatar);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvNameDate = itemView.findViewById(R.id.tvNameDate);
        }

        private void setMessage(HelpMessageModel message) {
            tvMessage.setText(message.getMessage());
            tvNameDate.setText(
                    (message.isMySelf() ? user.first_name : message.getFromUserName()) +
                            " " +
                            message.getMessageDateFormatted());
            // Runs after setText because it scans the text already in the view; only web addresses
            // become links.
            Linkify.addLinks(tvMessage, Linkify.WEB_URLS);

            CustomImageLoader.loadImage(
                    message.isMySelf() ?
                            user.profilePhoto :
                            message.getFromProfilePicture(),
                    imvAvatar);
        }

    }

    /**
     * Shows a fixed layout; nothing is bound to it.
     */
    public class HelpClosedMessageView extends RecyclerView.ViewHolder {

        public HelpClosedMessageView(View itemView) {
            super(itemView);
        }

    }

    public interface RydeHelpMessageAdapterCallback {
        void onImageMessageSelected(HelpMessageModel message);
    }

}
