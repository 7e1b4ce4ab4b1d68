/*
 * Activation dialog that collects an account name and password and checks them with
 * HttpUtil.checkAccount on a background thread. The outcome is reported on the UI thread through
 * the owner activity. Success, meaning resultStatus is true and errorCode is "200", saves
 * pre_key_actived as true through SPDataUtil and dismisses the dialog. Cancel dismisses the dialog
 * and finishes every activity through AppManager.
 */
package com.github.tvbox.osc.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.brief.movie.R;
import com.github.tvbox.osc.util.AppManager;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.update.HttpUtil;
import com.sybera.update.RspCheck;

public class ActiveDialog extends BaseDialog {

    private EditText mNameEt;
    private EditText mPwdEt;

    public ActiveDialog(Context context) {
        super(context);
        // The cast requires the context to be an Activity. The owner activity is later needed for
        // runOnUiThread.
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_active);

        mNameEt = (EditText)findViewById(R.id.input_name);
        mPwdEt = (EditText)findViewById(R.id.input_password);

        findViewById(R.id.ok_btn).setOnClickListener((view)->{
            checkAccount();
        });

        findViewById(R.id.cancel_btn).setOnClickListener((view)->{
            dismiss();
            AppManager.getInstance().finishAllActivity();
        });
    }

    private void checkAccount() {
        String name = mNameEt.getText().toString();
        String pwd = mPwdEt.getText().toString();

        // Empty input stops here with a toast, before any thread is started.
        if (NullUtil.isNull(name) || NullUtil.isNull(pwd)) {
            UIUtil.showToast(getContext(), "账号密码不能为空");
            return;
        }

        // The check runs on a new thread so the UI thread isn't blocked while waiting for the
        // result.
        new Thread(){
            @Override
            public void run() {
                super.run();

                RspCheck rspCheck = HttpUtil.checkAccount(getContext(), name, pwd);

                // The results are posted back because toasts and dismiss have to run on the UI
                // thread.
                getOwnerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rspCheck != null && rspCheck.resultStatus) {

                            // Any errorCode other than "200", compared case-insensitively, shows
                            // the server's resultData as the message.
                            if ("200".equalsIgnoreCase(rspCheck.errorCode)) {
                                UIUtil.showToast(getContext(), "激活成功");
                                new SPDataUtil(getContext()).saveBooleanValue("pre_key_actived", true);
                                ActiveDialog.this.dismiss();
                            } else {
                                UIUtil.showToast(getContext(), rspCheck.resultData);
                            }
                        } else {
                            // Both a null response and a false resultStatus end up here with the
                            // same network error toast.
                            UIUtil.showToast(getContext(), "网络或服务器错误，请检查网络");
                        }
                    }
                });
            }
        }.start();
    }
}
