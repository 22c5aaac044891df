/*
 * Binds each CallLogItem from a list held by reference to one inflated call_log_item row. The
 * ViewHolder looks up the five TextViews once per row, and onBindViewHolder only copies strings
 * into them on each rebind. Changes to the list show only after a notify call on the adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirix.R;

import java.util.List;

import model.CallLogItem;

/** One row per call, over the list the screen fills. */
public final class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.ViewHolder> {
    public final Context context;
    public final List<CallLogItem> items;

    public CallLogAdapter(Context context, List<CallLogItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the row gets its layout params, with attachToRoot false
        // because RecyclerView attaches the row itself; attaching here would make it throw.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.call_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so the list must not shrink without
        // notifying the adapter.
        CallLogItem item = items.get(position);
        holder.name.setText(item.name);
        holder.number.setText(item.number);
        // the type carries its colour as an HTML font tag
        holder.type.setText(HtmlCompat.fromHtml(item.type, HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.duration.setText(item.duration);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView number;
        public final TextView type;
        public final TextView duration;
        public final TextView date;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_call_name);
            number = view.findViewById(R.id.tv_call_number);
            type = view.findViewById(R.id.tv_call_type);
            duration = view.findViewById(R.id.tv_call_duration);
            date = view.findViewById(R.id.tv_call_date);
        }
    }
}
