/*
 * Click listener for the login screen's forgot text; a click does nothing.
 */
package com.zalrano.superfastmatka;

import android.view.View;

public final class ForgotClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // intentionally does nothing
    }
}
