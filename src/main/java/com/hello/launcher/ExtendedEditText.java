/*
 * A defStyleAttr of 0 falls back to the platform's edit text style, so the field keeps the
 * standard look.
 */
package com.hello.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The launcher's text field. */
public class ExtendedEditText extends EditText {
    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.editTextStyle : defStyleAttr);
    }
}
