package c7;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Adds no behaviour; the dispatcher goes straight to the parent constructor.
 */
public class g_2 extends f_2 {
    public g_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(onBackPressedDispatcher);
    }
}
