/*
 * Exists only to construct f_2 from an OnBackPressedDispatcher under this name.
 */
package c7;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Adds no behaviour; the dispatcher goes straight to the parent constructor.
 */
public class OnBackPressedReference extends f_2 {
    public OnBackPressedReference(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(onBackPressedDispatcher);
    }
}
