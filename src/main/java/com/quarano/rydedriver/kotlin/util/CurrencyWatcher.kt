/*
 * Attaches a text watcher that reformats typed digits as an amount with two decimals after a
 * comma. For example, typing 5, 3, 7 shows 0,05, then 0,53, then 5,37. On each change it strips
 * the commas, picks a case from the length and the leading zeros, writes the new text with the
 * watcher detached and moves the cursor to the end.
 */
package com.quarano.rydedriver.kotlin.util

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun CurrencyWatcher(editText: EditText) {
    editText.addTextChangedListener(object : TextWatcher {
        // Guards against handling the watcher's own rewrite. afterTextChanged clears it so the
        // next edit is processed.
        var changed = false
        override fun afterTextChanged(s: Editable?) {
            changed = false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Puts the cursor at the end before each edit, so new digits are appended instead of
            // inserted inside the number.
            editText.setSelection(s.toString().length)
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (changed) return
            changed = true
            var strValue = s.toString()
            strValue = strValue.replace(",", "").trim()
            var char0: String
            char0 = strValue.getOrNull(0)?.toString() ?: "x"
            var char1 = "x"

            if (strValue.length >= 2) {
                char1 = strValue[1].toString()
            }

            var char2 = "x"

            if (strValue.length >= 3) {
                char2 = strValue[2].toString()
            }
            var char3: String
            var char4: String
            var char5: String
            var char6: String
            // Detached while setText runs so the rewrite does not call back into this method.
            editText.removeTextChangedListener(this)
            // A single digit d becomes 0,0d.
            if (strValue.length == 1) {
                strValue = "0,0$strValue"
                editText.setText(strValue)
            } else if (strValue.length <= 3 && strValue == "00") {
                strValue = "0,00"
                editText.setText(strValue)
                editText.setSelection(strValue.length)
            } else if (char0 == "0" && char1 == "0" && char2 == "0") {
                strValue = "0,0" + strValue.replace("000", "")
                editText.setText(strValue)
            } else if (char0 == "0" && char1 == "0" && char2 != "0") {
                strValue = "0," + strValue.replace("00", "")
                editText.setText(strValue)
            } else {
                if (strValue.length >= 4) {
                    char3 = strValue[3].toString()
                }
                if (strValue.length >= 5) {
                    char4 = strValue[4].toString()
                }
                if (strValue.length >= 6) {
                    char5 = strValue[5].toString()
                }
                if (strValue.length == 7) {
                    char6 = strValue[6].toString()
                }
                // With no leading zero, the comma goes before the last two digits, so 5378 becomes
                // 53,78.
                if (strValue.length >= 4 && char0 != "0") {
                    strValue = java.lang.StringBuilder(strValue)
                        .insert(strValue.length - 2, ",").toString()
                }
                // The leading zero left from 0,ab is dropped, so 0537 becomes 5,37.
                if (strValue.length == 4 && char0 == "0") {
                    strValue =
                        java.lang.StringBuilder(strValue).deleteCharAt(0).toString()
                    strValue =
                        java.lang.StringBuilder(strValue)
                            .insert(strValue.length - 2, ",").toString()
                }
                // Deleting a digit from 53,78 leaves 537, which becomes 5,37.
                if (strValue.length == 3 && char0 != "0") {
                    strValue = java.lang.StringBuilder(strValue)
                        .insert(strValue.length - 2, ",").toString()
                }
                // Two digits become an amount under one: 05 becomes 0,05 and 53 becomes 0,53.
                if (strValue.length == 2 && char0 == "0") {
                    strValue =
                        java.lang.StringBuilder(strValue).deleteCharAt(0).toString()
                    strValue = "0,0$strValue"
                }
                if (strValue.length == 2 && char0 != "0") {
                    strValue = java.lang.StringBuilder(strValue).insert(0, "0,").toString()
                }
                editText.setText(strValue)
            }
            editText.setSelection(strValue.length)
            editText.addTextChangedListener(this)
        }
    })
}
