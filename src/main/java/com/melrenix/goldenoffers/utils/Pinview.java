/*
 * Numeric entry box for the verification code. An input filter caps it at four characters, and a
 * text watcher tells the one registered listener each time the text reaches exactly that length,
 * so the code is handed on without a submit button.
 */
package com.melrenix.goldenoffers.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry for the 4-digit verification code. Once all digits are typed it tells its listener.
 */
public class Pinview extends EditText {
    /**
     * Used by both the length filter and the completeness check, so changing it changes both.
     */
    private static final int PIN_LENGTH = 4;
    private PinViewEventListener pinViewEventListener;

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input past four characters is cut off by the filter, so the length never goes above
        // four.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves four characters: deleting a digit and retyping
                // it fires again, and a listener set after the box is already full waits for the
                // next change.
                if (s.length() == PIN_LENGTH && pinViewEventListener != null) {
                    // Always passes true, even when the text comes from setText in code.
                    pinViewEventListener.onDataEntered(Pinview.this, true);
                }
            }
        });
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        // Only one listener is held; a new one replaces the old, and null stops the notifications.
        pinViewEventListener = listener;
    }

    public String getValue() {
        // Returns the raw text, which can be shorter than four digits.
        return getText().toString();
    }
}
