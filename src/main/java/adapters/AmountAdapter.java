/*
 * Lists preset amounts, one item_amount row each, and makes every row write its own amount string
 * into the given amount field when tapped.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zalrano.superfastmatka.R;

import java.util.List;

/**
 * Preset amounts; a tap puts the amount into the amount field.
 */
public final class AmountAdapter extends RowAdapter<String> {
    public final EditText amountField;

    public AmountAdapter(List<String> amounts, Activity activity, EditText amountField) {
        super(amounts, R.layout.item_amount);
        this.amountField = amountField;
    }

    @Override
    public void bind(View row, String amount) {
        text(row, R.id.txtAmount, amount);
        // This replaces whatever was typed rather than adding to it.
        row.setOnClickListener(v -> amountField.setText(amount));
    }
}
