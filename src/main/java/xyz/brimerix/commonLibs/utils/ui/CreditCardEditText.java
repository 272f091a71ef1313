/*
 * An EditText that formats a card number while it is typed, in groups of four digits split by
 * single spaces, keeps the cursor after the typed text, and classifies the number as Visa,
 * Mastercard or neither by pattern. Every constructor adds one TextWatcher. Its beforeTextChanged
 * records where the edit starts and how much it inserts, onTextChanged rewrites the text and
 * stores the card type, and afterTextChanged reports a 19-character number as complete. An
 * optional listener receives the raw text, the type and the completion call, and validate reads
 * the stored type.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quarano.rydedriver.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditCardEditText extends  EditText {

    /**
     * Called from the text watcher. setCreditCardText gets each text as typed, before
     * reformatting, and setCreditCardType gets one of the CARD_TYPE codes after each non-empty
     * edit.
     */
    public interface CreditCardListener {
        void onCompleteCreditCard();
        void setCreditCardType(int cardType);

        void setCreditCardText(CharSequence s);
    }

    /**
     * Holds the codes stored in cardType; EMPTY also stands for a number that matches neither
     * pattern.
     */
    public interface CARD_TYPE {
        int EMPTY = 0;
        int VISA = 1;
        int MASTER = 2;
    }


    // util vars
    private static final Integer[] SPACES_ARRAY_COMMON = {4, 9, 14};
    /**
     * Positions of the spaces in formatted text such as "1234 5678 9012 3456".
     * updateSelectionIndex uses them to count spaces that the formatting adds inside an insertion.
     */
    private static final Set<Integer> SPACE_SET_COMMON = new HashSet<>(Arrays.asList(SPACES_ARRAY_COMMON));
    private CreditCardListener listener;
    private int cardType;
    /**
     * Visa means a 4 followed by at least six more digits, matched against the digits with spaces
     * removed.
     */
    private final Pattern regexVisa = Pattern.compile("^4[0-9]{6,}$");
    /**
     * Mastercard means a prefix from 51–55 or 2221–2720 followed by at least three more digits; it
     * is tried only when the Visa pattern fails.
     */
    private final Pattern regexMaster = Pattern.compile("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{3,}$");


    public CreditCardEditText(Context context) {
        super(context);
        listenForTextChanges();
    }

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForTextChanges();
    }

    public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenForTextChanges();

    }

    public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listenForTextChanges();
    }

    private void listenForTextChanges() {
        addTextChangedListener(new TextWatcher() {
            // Set while the watcher writes its reformatted text back, so the nested watcher calls
            // that setText causes return at once instead of formatting again.
            boolean ignoreChanges = false;
            int latestChangeStart, latestInsertionSize;


            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreChanges) return;
                // 19 characters means 16 digits plus 3 spaces; the field is read after its
                // reformatting, which s, the text as typed, does not show.
                if (CreditCardEditText.this.length()!=19) return;
                if(CreditCardEditText.this.listener!=null) CreditCardEditText.this.listener.onCompleteCreditCard();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,int removeCount, int insertCount) {
                if (ignoreChanges) return;
                latestChangeStart = start;
                latestInsertionSize = insertCount;
                // Clears the red error color set by validate as soon as the user edits.
                CreditCardEditText.this.setTextColor(CreditCardEditText.this.getResources().getColor(R.color.colorText));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ignoreChanges) return;
                if(CreditCardEditText.this.listener!=null)CreditCardEditText.this.listener.setCreditCardText(s);

                if (!TextUtils.isEmpty(s)) {

                    // remove all spaces
                    String cardNumber = s.toString().replaceAll(" ", "");

                    // insert space every 4 characters
                    String[] inputTextArray = new String[4];
                    int currentIndex = 0;
                    int lastIteratedIndex = 0;
                    // Fills at most the first three slots with four digits each, and only while
                    // digits remain after the group; whatever is left goes into the next slot, so
                    // digits past sixteen stay in the fourth group. E.g. for "12345678", "1234" is
                    // taken, then 8 < 8 fails, so slot 1 gets "5678" and the rest stay null.
                    while (currentIndex < inputTextArray.length - 1 && (currentIndex + 1) * 4 < cardNumber.length()) {
                        inputTextArray[currentIndex] = cardNumber.substring(lastIteratedIndex, (currentIndex + 1) * 4);
                        currentIndex++;
                        lastIteratedIndex = currentIndex * 4;
                    }
                    inputTextArray[currentIndex] = cardNumber.substring(lastIteratedIndex);

                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < inputTextArray.length; i++) {
                        // Null marks the first unused slot, so no trailing space is written.
                        if (inputTextArray[i] == null) break;
                        if (i != 0) builder.append(' ');
                        builder.append(inputTextArray[i]);
                    }

                    String newInput = builder.toString();
                    // The cursor is worked out from the edit recorded in beforeTextChanged and the
                    // new length, before setText replaces the text.
                    int newSelection = CreditCardEditText.this.updateSelectionIndex(newInput.length(), latestChangeStart, latestInsertionSize);
                    ignoreChanges = true;
                    CreditCardEditText.this.setText(newInput);
                    CreditCardEditText.this.setSelection(newSelection);
                    ignoreChanges = false;


                    // The card type is recomputed on every edit, which validate reads; a listener,
                    // when attached, is told of it.

                    Matcher visaMatcher = regexVisa.matcher(cardNumber);
                    Matcher masterMatcher = regexMaster.matcher(cardNumber);


                    if (visaMatcher.matches()) {
                        CreditCardEditText.this.cardType = CARD_TYPE.VISA;
                    } else if(masterMatcher.matches()) {
                        CreditCardEditText.this.cardType = CARD_TYPE.MASTER;
                    }else {
                        CreditCardEditText.this.cardType = CARD_TYPE.EMPTY;
                    }




                    if(CreditCardEditText.this.listener!=null) CreditCardEditText.this.listener.setCreditCardType(cardType);


                } else {
                    // An empty field resets the type without calling the listener.
                    CreditCardEditText.this.cardType = CARD_TYPE.EMPTY;
                }
            }

        });
    }

    private void setError(){
        CreditCardEditText.this.setTextColor(Color.RED);
    }


    public void setCreditCardListener(CreditCardListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the cursor after the inserted text plus one for each formatted space that falls inside
     * the insertion, capped at the new text length. E.g. when one digit is typed at index 4 of
     * "1234", 4 ≤ 4 and 5 > 4 adds one space, so the cursor lands at 6 in "1234 5". A deletion
     * inserts nothing, so the cursor stays where the deletion started.
     */
    public  int updateSelectionIndex(int textLength, int latestChangeStartIndex, int latestInsertionLength){
        int currentGapCount = 0;
        int selectionIndex;
        for(int space : SPACE_SET_COMMON){
            boolean wasAddedAfterThis = latestChangeStartIndex <= space && (latestChangeStartIndex + latestInsertionLength) > space;
            if(wasAddedAfterThis) currentGapCount++;
        }
        selectionIndex = latestChangeStartIndex + latestInsertionLength + currentGapCount;
        selectionIndex = selectionIndex > textLength ? textLength : selectionIndex;
        return selectionIndex;
    }



    /**
     * Fails, and turns the text red, only when the last edit matched no card pattern; the type is
     * the only thing checked.
     */
    public boolean validate(){
        if(cardType == CARD_TYPE.EMPTY){
            setError();
            return false;
        }else {
            return true;
        }
    }

    /**
     * These static accessors read or write private state of the instance passed in; setCardType
     * changes what validate sees without touching the text.
     */
    public static int getCardType(CreditCardEditText creditCardEditText) {
        return creditCardEditText.cardType;
    }

    public static CreditCardListener getListener(CreditCardEditText creditCardEditText) {
        return creditCardEditText.listener;
    }

    public static Pattern getRegexMaster(CreditCardEditText creditCardEditText) {
        return creditCardEditText.regexMaster;
    }

    public static Pattern getRegexVisa(CreditCardEditText creditCardEditText) {
        return creditCardEditText.regexVisa;
    }

    public static void setCardType(CreditCardEditText creditCardEditText, int cardType) {
        creditCardEditText.cardType = cardType;
    }
}
