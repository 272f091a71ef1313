/*
 * Lets the user pick one string from a list in a bottom-aligned number-picker dialog and hands the
 * choice back to the target fragment. init packs the title, items and preselected value into the
 * arguments, and onCreate unpacks them. onCreateView inflates the layout and wires the submit
 * button, and onViewCreated then fills the picker, so setData can rely on both the arguments and
 * the picker view. Only the submit button reports back, through onActivityResult with RESULT_OK
 * and the extras results and index; cancelling sends nothing.
 */
package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.rydedriver.R;

import java.util.ArrayList;

import xyz.brimerix.commonLibs.utils.ui.CustomListPicker;

public class OpenSelectListDialog extends DialogFragment implements NumberPicker.OnValueChangeListener {
    /**
     * Target request codes; the three address codes relabel the submit button as SAVE.
     */
    public interface LIST_TYPE{
        int TAXI_COMPANY = 0,
                ADDRESS_BLOCK = 11,
                ADDRESS_FLOOR = 12,
                ADDRESS_UNIT = 13;
    }
    private TextView tvTitle;
    private String title;
    private String value;
    public static final String TAG = "results";
    private ArrayList<String> arrayList=new ArrayList<>();
    private CustomListPicker list;
    /**
     * Index of the current selection; it stays 0 when the given value is not in the list.
     */
    private int valueIndex=0;

    public OpenSelectListDialog() {
    }

    public static OpenSelectListDialog init(String title, ArrayList<String> items, String value) {
        OpenSelectListDialog frag = new OpenSelectListDialog();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TITLE, title);
        args.putSerializable("arrayList", items);
        args.putString("chosenValue", value);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Selects the last item that equals value ignoring case, then replaces value with that item.
     * For example, items A and B with value b give index 1 and value B; if nothing matches, the
     * first item is selected.
     */
    private void setData(){
        list.setMinValue(0);
        list.setMaxValue(arrayList.size()-1);
        list.setOnValueChangedListener(this);
        for (int i=0;i<arrayList.size();i++){
            if(arrayList.get(i).equalsIgnoreCase(value)){
                valueIndex = i;
            }
        }
        String[] array = new String[arrayList.size()];
        value = arrayList.get(valueIndex);
        list.setDisplayedValues(arrayList.toArray(array));
        list.setValue(valueIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(Intent.EXTRA_TITLE);
        // The list travels in the arguments as a Serializable, which is why it is cast back to
        // ArrayList here.
        arrayList = (ArrayList<String>) getArguments().getSerializable("arrayList");
        value = (String) getArguments().getString("chosenValue");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_list_picker, container, false);
        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        Button btnSubmit = (Button) view.findViewById(R.id.btnApply);
        btnSubmit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("results", value);
            intent.putExtra("index", valueIndex);
            // The target fragment and request code are read here, so the caller has to set them
            // before the dialog is shown.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        });

        list = (CustomListPicker) view.findViewById(R.id.list);

        switch (getTargetRequestCode()){
            case LIST_TYPE.ADDRESS_BLOCK:
            case LIST_TYPE.ADDRESS_FLOOR:
            case LIST_TYPE.ADDRESS_UNIT:
                btnSubmit.setText("SAVE");
                break;
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then; the dialog spans the full
            // width, sits at the bottom and shows the layout's own background.
            dialog.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // valueIndex is read back from the picker, which holds newVal at this point.
        value=arrayList.get(newVal);
        valueIndex = picker.getValue();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned in onViewCreated, which comes before onStart, so the animation style is already
        // set when the dialog first appears.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomInputDialogStyle_Animation;

        tvTitle.setText(title);
        setData();
    }
}
