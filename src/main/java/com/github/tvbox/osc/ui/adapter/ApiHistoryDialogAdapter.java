/*
 * RecyclerView adapter listing strings, with a tap callback and a delete control. It keeps the
 * caller's list itself, so a deletion removes the entry from that list, redraws, and hands the
 * value and the shortened list to del.
 */
package com.github.tvbox.osc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;

import java.util.ArrayList;

public class ApiHistoryDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SelectDialogInterface dialogInterface;
    private final ArrayList<String> data;

    public interface SelectDialogInterface {
        void click(String value);

        void del(String value, ArrayList<String> data);
    }

    public ApiHistoryDialogAdapter(SelectDialogInterface dialogInterface, ArrayList<String> data) {
        this.dialogInterface = dialogInterface;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_history, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; rows are looked
        // up by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String value = data.get(position);
        TextView name = holder.itemView.findViewById(R.id.api_history_name);
        name.setText(value);
        // Listeners are set on every bind because rows are reused for other positions.
        name.setOnClickListener(v -> dialogInterface.click(value));
        holder.itemView.findViewById(R.id.api_history_del).setOnClickListener(v -> {
            // With duplicate strings, remove takes the first equal entry.
            data.remove(value);
            notifyDataSetChanged();
            dialogInterface.del(value, data);
        });
    }
}
