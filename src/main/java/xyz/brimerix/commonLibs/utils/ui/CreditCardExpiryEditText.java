/*
 * An EditText that formats a card expiry as "MM/YY" while it is typed and checks it against the
 * current month. Its TextWatcher strips slashes, pads a lone first digit from 2 to 9 with a
 * leading zero, puts the slash after the month and moves the cursor through updateSelectionIndex.
 * A flag keeps it from reformatting its own output. The listener gets every text change, plus a
 * call once the field holds five characters; getExpiryMonth, getExpiryYear and validate read the
 * formatted text.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.quarano.rydedriver.R;

import java.util.Calendar;
import java.util.regex.Pattern;

public class CreditCardExpiryEditText extends  EditText {

    public interface ExpiryDateListener{
        void onCompleteExpiry();
        void SetExpiryText(CharSequence s);
    }


    /**
     * A month from 01 to 12, one or more slashes, then two year digits.
     */
    private final Pattern regexExpiry = Pattern.compile("^(0[1-9]|1[0-2])\\/+([0-9]{2})$");
    private ExpiryDateListener listener;



    public CreditCardExpiryEditText(Context context) {
        super(context);
        listenForTextChanges();
    }

    public CreditCardExpiryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForTextChanges();
    }

    public CreditCardExpiryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenForTextChanges();
    }

    public CreditCardExpiryEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listenForTextChanges();
    }

    private void listenForTextChanges() {
        addTextChangedListener(new TextWatcher() {
            boolean ignoreChanges = false;
            int latestChangeStart, latestInsertionSize;


            @Override
            public void beforeTextChanged(CharSequence s, int start,int removeCount, int insertCount) {
                if (ignoreChanges) return;
                latestChangeStart = start;
                latestInsertionSize = insertCount;
                CreditCardExpiryEditText.this.setTextColor(CreditCardExpiryEditText.this.getResources().getColor(R.color.colorText));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the ignoreChanges check, so the listener also receives the
                // reformatted text that setText writes back below.
                if (CreditCardExpiryEditText.this.listener != null) {
                    CreditCardExpiryEditText.this.listener.SetExpiryText(s);
                }
                if (ignoreChanges) return;
                if (!TextUtils.isEmpty(s)) {
                    String expiryText = s.toString().replaceAll("/", "");

                    // Pads only a single character typed at position 0: a 3 becomes "03", since no
                    // month starts with 3, while 0 and 1 wait for a second digit. Counting the
                    // zero as inserted moves the cursor past it.
                    if (expiryText.length() == 1 && latestChangeStart == 0 && latestInsertionSize == 1) {
                        char expiryChar = expiryText.charAt(0);
                        if (expiryChar != '0' && expiryChar != '1') {
                            expiryText = '0' + expiryText;
                            latestInsertionSize++;
                        }
                    }

                    int expiryLength = expiryText.length();
                    // The slash is added after two digits only when text was inserted. If a
                    // deletion leaves two digits, no slash comes back, so backspace can remove the
                    // slash.
                    if (expiryLength == 2 && latestInsertionSize > 0) { // add slash
                        expiryText += '/';
                    } else if (expiryLength > 2) {
                        // For example, the digits "1225" become "12/25".
                        expiryText = expiryText.substring(0, 2) + '/' + expiryText.substring(2, expiryLength);
                    }

                    int selectionIndex;
                    ignoreChanges = true;
                    CreditCardExpiryEditText.this.setText(expiryText);
                    // The cursor is computed after setText here; it reads only the recorded edit
                    // and the new length.
                    selectionIndex = CreditCardExpiryEditText.this.updateSelectionIndex(expiryText.length(), latestChangeStart, latestInsertionSize);
                    CreditCardExpiryEditText.this.setSelection(selectionIndex);
                    ignoreChanges = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreChanges) return;
                // 5 characters is the full "MM/YY", read from the field after its reformatting.
                if (CreditCardExpiryEditText.this.length() != 5) return;
                if(CreditCardExpiryEditText.this.listener!=null) CreditCardExpiryEditText.this.listener.onCompleteExpiry();
            }
        });

    }

    private void setError(){
        CreditCardExpiryEditText.this.setTextColor(Color.RED);
    }


    /**
     * Returns the part before the slash only when the text has exactly five characters and splits
     * into two parts; otherwise, or when that part is not a number, it returns 0.
     */
    public int getExpiryMonth() {
        String expText = CreditCardExpiryEditText.this.getText().toString();
        if(expText.length()==5){
            String[] array = expText.split("/");
            if(array.length==2){
                try {
                    return Integer.parseInt(array[0]);
                }catch (NumberFormatException ex){
                    Log.e(ExpiryDateListener.class.getName(), "Invalid Expiry Year");
                }
            }
        }
        return 0;
    }

    /**
     * Uses the same rule as getExpiryMonth, for the two-digit part after the slash.
     */
    public int getExpiryYear() {
        String expText = CreditCardExpiryEditText.this.getText().toString();
        if(expText.length()==5){
            String[] array = expText.split("/");
            if(array.length==2){
                try {
                    return Integer.parseInt(array[1]);
                }catch (NumberFormatException ex){
                    Log.e(ExpiryDateListener.class.getName(), "Invalid Expiry Year");
                }
            }
        }
        return 0;
    }

    public void setListener(ExpiryDateListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the cursor after the inserted text, plus one when the insertion reaches index 2 where
     * the slash goes, minus one when a deletion starts at index 3, capped at the text length. E.g.
     * 3 typed into an empty field: padding makes the insertion 2, so 0 + 2 + 1 = 3, the end of
     * "03/". Deleting the last digit of "12/2" at index 3 gives 3 − 1 = 2, the end of "12".
     */
    public int updateSelectionIndex(int textLength, int latestChangeStartIndex, int latestInsertionLength){
        int selectionIndex;
        selectionIndex = latestChangeStartIndex + latestInsertionLength;
        selectionIndex += (latestChangeStartIndex <= 2 && (latestChangeStartIndex + latestInsertionLength) >= 2) ? 1 : 0; // add 1 if slash is added
        selectionIndex += latestInsertionLength == 0 && latestChangeStartIndex == 3 ? -1 : 0; // subtract 1 if slash is deleted
        selectionIndex = selectionIndex > textLength ? textLength : selectionIndex;
        return selectionIndex;
    }

    public boolean validate(){
        boolean isValid = false;
        Calendar now = Calendar.getInstance();
        String input = this.getText().toString();
        if (regexExpiry.matcher(input).matches()) {
            int expYear = getExpiryYear();
            // Only the last two digits of the year are compared, to match the two-digit field.
            int currentYear = now.get(Calendar.YEAR) % 100;
            if (expYear>=currentYear) {
                if(expYear > currentYear){
                    isValid = true;
                }else {
                    // Calendar months start at 0, hence the +1. An expiry in the current year
                    // needs a later month, so one ending in the current month fails.
                    int month = now.get(Calendar.MONTH) + 1;
                    if (getExpiryMonth() > month) {
                        isValid = true;
                    }
                }
            }
        }
        // Any failure turns the text red until the next edit resets the color.
        if(!isValid){
            setError();
        }
        return isValid;
    }
}
