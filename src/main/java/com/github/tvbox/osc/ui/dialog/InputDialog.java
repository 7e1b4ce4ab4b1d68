/*
 * Shows a single text-input dialog whose submit button passes the trimmed text to an OnListener
 * and then closes. A history icon opens an ApiHistoryDialog over the list stored in Hawk under
 * "play_history"; picking an entry copies it into the input and deleting entries writes the
 * changed list back under the same key. setOnListener must be called before the user submits or
 * presses back, since both paths call the listener.
 */
package com.github.tvbox.osc.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brief.movie.R;
import com.github.tvbox.osc.ui.adapter.ApiHistoryDialogAdapter;
import com.obnerel.commonsurport.util.NullUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * 使用方法
 * InputDialog dialog = new InputDialog(HomeActivity.this);
 * dialog.setOnListener(new InputDialog.OnListener() {
 *                 @Override
 *                 public void onChange(String text) {
 *                     ToastUtil.show(text);
 *                 }
 *
 *                 @Override
 *                 public void onCancel() {
 *                 }
 * });
 * dialog.show();
 */
public class InputDialog extends BaseDialog {
    private EditText mEt;
    OnListener listener = null;

    public InputDialog(Context context) {
        super(context);
        // The context is cast to Activity, so this dialog must be built from an Activity context.
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_input);
        mEt = findViewById(R.id.input);
        findViewById(R.id.inputSubmit).setOnClickListener((v) -> {
            String str = mEt.getText().toString();
            // Text that NullUtil.isNull rejects is not reported, but the dialog still closes.
            if (!NullUtil.isNull(str)) {
                listener.onChange(str.trim());
            }
            dismiss();
        });
        findViewById(R.id.url_history_img).setOnClickListener((v) -> {
            showHistoryDlg();
        });
    }

    private void showHistoryDlg() {
        ArrayList<String> arrayList = Hawk.get("play_history", new ArrayList<>());
        // With no stored history nothing opens and the input is left unchanged.
        if (NullUtil.isNull(arrayList)) {
            return;
        }
        ApiHistoryDialog dialog = new ApiHistoryDialog(getContext());
        dialog.setTip("历史列表");
        dialog.setAdapter(new ApiHistoryDialogAdapter.SelectDialogInterface() {
            @Override
            public void click(String value) {
                if (!NullUtil.isNull(value)) {
                    mEt.setText(value);
                    // Puts the cursor after the copied value so further typing appends to it.
                    mEt.setSelection(value.length());
                }
                dialog.dismiss();
            }

            @Override
            public void del(String value, ArrayList<String> data) {
                Hawk.put("play_history", data);
            }
        }, arrayList, 0);
        dialog.show();
    }

    /**
     * Back both reports onCancel and closes the dialog.
     */
    public void onBackPressed() {
        super.onBackPressed();
        listener.onCancel();
        dismiss();
    }

    public void setOnListener(OnListener li) {
        listener = li;
    }

    public interface OnListener {
        void onChange(String text);

        void onCancel();
    }

}
