/*
 * Dialog that shows a tip line and a list of strings backed by ApiHistoryDialogAdapter.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;
import com.github.tvbox.osc.ui.adapter.ApiHistoryDialogAdapter;

import java.util.ArrayList;

/**
 * A titled list of history entries: a tap picks one, the delete control removes it.
 */
public class ApiHistoryDialog extends BaseDialog {
    public ApiHistoryDialog(Context context) {
        super(context);
        // Set in the constructor so that setTip and setAdapter can find their views; both rely on
        // this layout.
        setContentView(R.layout.dialog_api_history);
    }

    public void setTip(String tip) {
        ((TextView) findViewById(R.id.api_history_tip)).setText(tip);
    }

    public void setAdapter(ApiHistoryDialogAdapter.SelectDialogInterface sourceBeanSelectDialogInterface, ArrayList<String> data, int select) {
        RecyclerView list = findViewById(R.id.api_history_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on data directly, so deletions in the dialog change the caller's list.
        list.setAdapter(new ApiHistoryDialogAdapter(sourceBeanSelectDialogInterface, data));
        // Only scrolls so the entry at select is visible; select is used for nothing else.
        list.scrollToPosition(select);
    }
}
