package com.zalrano.superfastmatka.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalrano.superfastmatka.R;

import androidx.core.content.ContextCompat;
import input.EditTextWatcher;

/**
 * Input field with the shared input background and a text watcher attached.
 */
public class CustomEditText extends AppCompatEditText {

    public Context context = null;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundResource(R.drawable.input_bg);
        this.addTextChangedListener(new EditTextWatcher(this));
    }

    // Shows an error icon on the right instead of the error text
    @Override
    public void setError(CharSequence error) {
        // The error text is ignored: any error shows the icon and null clears it. The left drawable
        // is kept while the top and bottom ones are cleared.
        Drawable drawableLeft = getCompoundDrawables()[0];
        Drawable drawableRight = error == null ? null : ContextCompat.getDrawable(context, R.drawable.ic_error);

        // setCompoundDrawables does not size drawables, so the intrinsic size is set here.
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        }

        setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

}
