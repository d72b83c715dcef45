/*
 * Shows a message with cancel and confirm buttons in the dialog style; confirm goes to the
 * OnCloseListener and cancel just dismisses.
 */
package com.oblerex.tinyzk.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblerex.tinyzk.R;

/**
 * 确认对话框（退出登录、删除等）：点“确定”时回调监听，点“取消”关闭。
 */
public class LogoutAppDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private TextView msgTv;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public LogoutAppDialog(Context context) {
        super(context, R.style.dialog);
    }

    public LogoutAppDialog(Context context, OnCloseListener listener) {
        this(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout_app);
        msgTv = findViewById(R.id.logout_msg_tv);
        findViewById(R.id.logout_cancel_tv).setOnClickListener(this);
        findViewById(R.id.logout_confirm_tv).setOnClickListener(this);
    }

    public LogoutAppDialog showDialog() {
        show();
        return this;
    }

    /**
     * 在 showDialog 之后调用
     */
    public LogoutAppDialog setMsg(String msg) {
        // msgTv is only looked up in onCreate, which Dialog runs on the first show, so an earlier
        // call finds it null.
        msgTv.setText(msg);
        return this;
    }

    public LogoutAppDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Confirm with a listener does not dismiss; the listener gets the dialog so it can dismiss
        // it. Without a listener, confirm dismisses just like cancel.
        if (v.getId() == R.id.logout_confirm_tv && listener != null) {
            listener.onClick(this, true);
        } else {
            dismiss();
        }
    }
}
