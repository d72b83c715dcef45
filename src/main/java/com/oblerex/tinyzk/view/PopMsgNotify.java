/*
 * Shows the pop_msg_notify layout in a dialog as a full-width panel at the bottom of the screen,
 * which closes when the user touches outside it. It sets no listeners or data and only sets the
 * content and window placement.
 */
package com.oblerex.tinyzk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.oblerex.tinyzk.R;

public class PopMsgNotify extends Dialog {

    public PopMsgNotify(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_notify);
        // 获取对话框的Window
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // MATCH_PARENT width spans the screen, and WRAP_CONTENT lets the layout decide the panel's
        // height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

    }
}
