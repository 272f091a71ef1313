/*
 * Builds the create-ticket screen for one help topic as a list of rows: a title row, one
 * text-input row per form field and, when the topic allows attachments, a header row, one row per
 * attached file, and an add row while there is room left. getItemCount and getItemViewType derive
 * the same row layout from the topic, and onBindViewHolder turns positions back into form and
 * attachment indexes using that layout. Typed text is collected into the shared parameter map
 * under each field's input key, which callers read through getParameter. Adding and removing files
 * is passed to the callback, and the caller hands an updated topic to setTopic to redraw.
 */
package com.quarano.rydedriver.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.HelpTopicModel;

import java.util.HashMap;

public class RydeHelpCreateTicketAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder switches on them and builds the
     * add-attachment row for any value it does not list, which covers ADD_ATTACHMENT.
     */
    public interface HelpCreateTicketType {
        int TITLE = 0;
        int FORM_TITLE = 1;
        int FORM = 2;
        int ADD_ATTACHMENT = 3;
        int ATTACHMENT = 4;
    }

    private final LayoutInflater inflater;
    private final RydeHelpCreateTicketAdapterCallback callback;
    /**
     * Values typed so far, keyed by input key; it lives as long as the adapter, so text survives
     * row recycling and setTopic, which does not clear it.
     */
    private final HashMap<String, Object> parameter = new HashMap<>();

    private HelpTopicModel topic;

    /**
     * Implemented by the host screen; the adapter only reports the clicks and never edits the
     * topic's attachment list itself.
     */
    public interface RydeHelpCreateTicketAdapterCallback {
        void onAddAttachment();

        void onRemoveAttachment(String filePath);
    }

    public RydeHelpCreateTicketAdapter(Context context, HelpTopicModel topic, RydeHelpCreateTicketAdapterCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.topic = topic;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Example: 3 form fields, up to 2 attachments, 1 attached gives 1 title + 3 forms + 1
        // header + 1 attachment + 1 add row = 7 rows.
        int count = 1;
        count += topic.getFormData().size();
        if (topic.getNoOfAttachments() > 0) {
            count += 1 + topic.getAttachments().size();
            // The add row appears only while fewer files are attached than the topic allows; at
            // the limit it disappears.
            if (topic.getAttachments().size() < topic.getNoOfAttachments())
                count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HelpCreateTicketType.TITLE;
        // Positions 1 to n, where n is the number of form fields, are the form rows, because row 0
        // is the title.
        if (position <= topic.getFormData().size())
            return HelpCreateTicketType.FORM;
        // FORM_TITLE serves as the attachments header; it is only reached when attachments are
        // allowed, since otherwise getItemCount stops at n + 1 rows.
        if (position == topic.getFormData().size() + 1)
            return HelpCreateTicketType.FORM_TITLE;
        if (position <= topic.getFormData().size() + 1 + topic.getAttachments().size())
            return HelpCreateTicketType.ATTACHMENT;
        // Whatever position is left past the attachments can only be the trailing add row.
        return HelpCreateTicketType.ADD_ATTACHMENT;
    }

    /**
     * Returns the map itself, so the caller sees every later edit.
     */
    public HashMap<String, Object> getParameter() {
        return parameter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleView) {
            TitleView titleView = (TitleView)holder;
            titleView.tvTitle.setText(topic.getTopicTitle());
            titleView.tvContent.setText(Html.fromHtml(topic.getTopicContent()));
        } else if (holder instanceof FormView) {
            // Minus one because the title takes row 0.
            HelpTopicModel.HelpTopicFormDataModel formDataModel = topic.getFormData().get(position-1);
            FormView formView = (FormView) holder;
            // The key must be set before setForm, because setForm's setText fires this watcher if
            // it is already attached from an earlier bind, and the restored text has to land under
            // this row's key rather than the previous field's.
            formView.myCustomEditTextListener.setKey(formDataModel.getInputKey());
            formView.setForm(formDataModel);
        } else if (holder instanceof FormTitleView) {
            ((FormTitleView)holder).tvFormTitle.setText(String.format("Provide up to %d attachments (if any)", topic.getNoOfAttachments()));
        } else if (holder instanceof AttachmentView) {
            AttachmentView attachmentView = (AttachmentView)holder;
            // Subtracts the title, the form rows and the header; with the seven-row example above,
            // position 5 gives 5 - 1 - 3 - 1 = 0, the first file.
            int attachmentIndex = position - 1 - topic.getFormData().size() - 1;
            // Only true when no add row follows, that is when the attachment limit is reached.
            boolean isLastItem = (position == getItemCount() - 1);
            attachmentView.setAttachment(topic.getAttachments().get(attachmentIndex), attachmentIndex, isLastItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HelpCreateTicketType.TITLE:
                return new TitleView(inflater.inflate(R.layout.help_item_topic_title, parent, false));
            case HelpCreateTicketType.FORM:
                // Each form holder gets its own listener, so a recycled holder carries its own
                // key.
                return new FormView(inflater.inflate(R.layout.help_item_topic_form, parent, false), new MyCustomEditTextListener());
            case HelpCreateTicketType.FORM_TITLE:
                return new FormTitleView(inflater.inflate(R.layout.help_item_topic_form_title, parent, false));
            case HelpCreateTicketType.ATTACHMENT:
                return new AttachmentView(inflater.inflate(R.layout.help_item_topic_attachment, parent, false));
        }
        return new AddAttachmentView(inflater.inflate(R.layout.help_item_topic_add_attachment, parent, false));
    }

    public void setTopic(HelpTopicModel topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    public class TitleView extends RecyclerView.ViewHolder {

        TextView tvTitle, tvContent;

        public TitleView(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_help_topic_title);
            tvContent = itemView.findViewById(R.id.tv_help_topic_content);
        }

    }

    public class FormTitleView extends RecyclerView.ViewHolder {

        TextView tvFormTitle;

        public FormTitleView(View itemView) {
            super(itemView);
            tvFormTitle = itemView.findViewById(R.id.tv_help_topic_form_title);
        }

    }

    public class FormView extends RecyclerView.ViewHolder {

        TextView tvFormTitle;
        EditText edtForm;

        public MyCustomEditTextListener myCustomEditTextListener;

        public FormView(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            tvFormTitle = itemView.findViewById(R.id.tv_help_topic_form_title);
            edtForm = itemView.findViewById(R.id.edt_help_topic_form);
            this.myCustomEditTextListener = myCustomEditTextListener;
        }

        /**
         * Restores the field from the parameter map instead of the model, so text typed before
         * scrolling comes back; a non-empty placeholder makes the field single-line, otherwise it
         * may wrap.
         */
        private void setForm(HelpTopicModel.HelpTopicFormDataModel formModel) {
            tvFormTitle.setText(formModel.getInputTitle());
            String key = formModel.getInputKey();
            // A field with no stored value yet shows empty text.
            String value = parameter.get(key) != null ? parameter.get(key).toString() : "";
            edtForm.setText(value);
            if (formModel.getInputPlaceholder() != null && !formModel.getInputPlaceholder().isEmpty()) {
                edtForm.setHint(formModel.getInputPlaceholder());
                edtForm.setSingleLine(true);
            }
            else {
                edtForm.setHint("");
                edtForm.setSingleLine(false);
            }
            edtForm.addTextChangedListener(myCustomEditTextListener);
        }

    }

    public class MyCustomEditTextListener implements TextWatcher {

        private String key;

        private MyCustomEditTextListener() {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the full text on every change, including changes made by setText while
            // binding.
            parameter.put(key, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public class AttachmentView extends RecyclerView.ViewHolder {

        TextView tvFileName;
        Button btnRemove;
        View viewBottom;

        public AttachmentView(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_help_topic_attachment_name);
            btnRemove = itemView.findViewById(R.id.tv_help_topic_attachment_remove);
            viewBottom = itemView.findViewById(R.id.tv_help_topic_attachment_bottom_space);
        }

        /**
         * The remove click reports the file name, not its index, so the callback identifies the
         * file by name.
         */
        private void setAttachment(final String fileName, int position, boolean isLast) {
            tvFileName.setText(fileName);
            // The bottom spacer shows only under the final row of the list.
            viewBottom.setVisibility(isLast ? View.VISIBLE : View.GONE);
            btnRemove.setOnClickListener(view -> {
                callback.onRemoveAttachment(fileName);
            });
        }

    }

    public class AddAttachmentView extends RecyclerView.ViewHolder {

        public AddAttachmentView(View itemView) {
            super(itemView);
            // The listener is set once at creation because this row has nothing to bind.
            itemView.setOnClickListener(view -> {
                callback.onAddAttachment();
            });
        }

    }

}
