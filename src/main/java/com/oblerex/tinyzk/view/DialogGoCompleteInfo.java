/*
 * A dialog that prompts the user to complete their profile, showing the current completion, with
 * an option to also collect the job. One constructor takes a JobDetailsAct, and the confirm button
 * then acts on that activity. The other takes a listener and reports the confirm to it. onCreate
 * inflates and binds the views. When the profile is already complete, it switches to a
 * confirmation message with a single "sure" button.
 */
package com.oblerex.tinyzk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.utils.BusUtils;

public class DialogGoCompleteInfo extends Dialog {


    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.dialog_msg_tv)
    TextView dialogMsgTv;
    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.wan_cheng_du)
    TextView wanChengDu;
    @BindView(R.id.to_perfect_btn)
    Button toPerfectBtn;
    @BindView(R.id.add_to_collect_tv)
    View add_to_collect_tv;
    /**
     * Null when the listener constructor is used; onClick branches on this.
     */
    private JobDetailsAct mContext;
    int info_compl;

    public DialogGoCompleteInfo(JobDetailsAct context) {
        super(context, R.style.dialog);
        this.mContext = context;
        // Completion is read once, when the dialog is constructed, not when it is shown.
        info_compl = UserUtils.userInfoBean.completion;
    }

    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }


    /**
     * Sets no JobDetailsAct: the confirm button reports to the listener instead.
     */
    public DialogGoCompleteInfo(Context context, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        info_compl = UserUtils.userInfoBean.completion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_complete_info);
        // Outside taps are ignored, so the dialog closes only through its buttons.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // The collect toggle starts selected, so by default confirming also collects the job.
        add_to_collect_tv.setSelected(true);
        if (UserUtils.userInfoBean.isInfoPerfect()){

            ll.setVisibility(View.GONE);
            // With a complete profile, the completion row and collect toggle are hidden, and the
            // button text becomes the "sure" string.
            toPerfectBtn.setText(getContext().getResources().getString(R.string.sure));
            add_to_collect_tv.setVisibility(View.GONE);
            dialogMsgTv.setText("我们已知晓您的意愿\n并在24小时内为您安排专属顾问服务\n您可以到“消息”中跟踪进度");
        }else {
            wanChengDu.setText(String.valueOf(info_compl));
        }
    }


    /**
     * Returns the dialog for chaining and replaces any listener given to the constructor.
     */
    public DialogGoCompleteInfo setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置描述说明文字的TextView
     *
     * @return dialog对象本身
     */
    public DialogGoCompleteInfo setMsg(String msg) {
        // The views are bound only in onCreate, so this works only after the dialog has been
        // shown. A null or empty msg keeps the current text but still makes it visible.
        dialogMsgTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            dialogMsgTv.setText(msg);
        }
        return this;
    }


    /**
     * 展示dialog
     */
    public DialogGoCompleteInfo showDialog() {
        show();
        return this;
    }


    @OnClick({R.id.to_perfect_btn, R.id.add_to_collect_tv, R.id.close_dialog_iv})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.to_perfect_btn) {
            // Without an activity, the dialog closes and reports confirm = true to the listener,
            // so a listener must have been set.
            if (mContext == null) {
                dismiss();
                listener.onClick(this, true);
            } else if (UserUtils.userInfoBean.isInfoPerfect()) {
                dismiss();
                mContext.finish();
            } else {
                // Collects the job only if the toggle is still selected, then posts
                // "go_home_index_fragment" with 3 on the bus and closes both the dialog and the
                // activity.
                if (add_to_collect_tv.isSelected()) {
                    mContext.collectJob(null);
                }
                BusUtils.post("go_home_index_fragment",3);
                dismiss();
                mContext.finish();
            }
        } else if (id == R.id.close_dialog_iv) {
            dismiss();

        } else if (id == R.id.add_to_collect_tv) {
            // Each tap flips the toggle's selected state, which the confirm branch reads.
            v.setSelected(!v.isSelected());
        }
    }
}
