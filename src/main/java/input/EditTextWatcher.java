/*
 * Clears a field's error icon on every edit while keeping its left icon; only onTextChanged does
 * any work, and the other two callbacks are empty.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zalrano.superfastmatka.ui.CustomEditText;

/**
 * Takes the error icon away again when the text changes; the left drawable is kept.
 */
public class EditTextWatcher implements TextWatcher {
    public final TextView field;

    public EditTextWatcher(CustomEditText field) {
        this((TextView) field);
    }

    /**
     * Package-private, so only watchers in this package can bind a plain TextView.
     */
    EditTextWatcher(TextView field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Index 0 is the left drawable; null for top, right and bottom drops the right-hand error
        // icon that setError shows.
        field.setCompoundDrawables(field.getCompoundDrawables()[0], null, null, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
