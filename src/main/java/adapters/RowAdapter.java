/*
 * Base for the list adapters: a subclass gives the layout id and a bind method, and this class
 * handles inflation and positions. Every row inflates the same layout without attaching it to the
 * parent. onBindViewHolder passes the row view and the item at that position to bind. The list is
 * held by reference, so changes to it appear only after the RecyclerView is notified.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items, each bound into a row inflated from one layout.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Holder> {
    public final List<T> items;
    public final int layout;

    protected RowAdapter(List<T> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    public abstract void bind(View row, T item);

    /** Sets the text of the row's text view with the given id. */
    public static void text(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
