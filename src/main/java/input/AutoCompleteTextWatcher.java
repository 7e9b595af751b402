/*
 * Gives AutoCompleteText fields EditTextWatcher's error-icon clearing through its package-private
 * TextView constructor.
 */
package input;

import com.zalrano.superfastmatka.ui.AutoCompleteText;

/**
 * The same watcher for AutoCompleteText.
 */
public final class AutoCompleteTextWatcher extends EditTextWatcher {
    public AutoCompleteTextWatcher(AutoCompleteText field) {
        super(field);
    }
}
