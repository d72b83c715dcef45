package com.oblerex.tinyzk.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.MsgUnreadCountBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.MsgURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;

/**
 * 消息 tab: four MsgChildFt pages (1 邀请, 2 投递, 3 面试, 4 评价) shown one at a time in the child
 * fragment manager, with an unread badge on each tab. getData only refreshes the counts; the
 * children call it on each of their loads.
 */
public class MsgFragment extends BaseFt {

    int[] tabIds = {R.id.msg_invite_rb, R.id.msg_send_rb, R.id.msg_interview_rb, R.id.msg_evaluate_rb};
    Fragment[] fragments = new Fragment[4];
    RadioGroup msgRg;
    TextView[] numTvs;
    int current = -1;

    @Override
    public int getContentView() {
        return R.layout.msg_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        msgRg = view.findViewById(R.id.msg_rg);
        numTvs = new TextView[]{view.findViewById(R.id.msg_invite_num_tv), view.findViewById(R.id.msg_send_num_tv),
                view.findViewById(R.id.msg_interview_num_tv), view.findViewById(R.id.msg_evaluate_num_tv)};
        // Children restored by the system come back with index 0 and load nothing; replace them.
        FragmentManager fm = getChildFragmentManager();
        if (!fm.getFragments().isEmpty()) {
            FragmentTransaction trx = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) trx.remove(f);
            trx.commitNow();
        }
        showTab(0);
    }

    @Override
    public void setListener() {
        msgRg.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabIds.length; i++) {
                if (tabIds[i] == checkedId) showTab(i);
            }
        });
    }

    /**
     * Shows child i (index i + 1), adding it on first use and hiding the current one; the hide/show
     * reaches MsgChildFt.isFragmentVisible, which reloads the shown list.
     */
    void showTab(int i) {
        if (i == current) return;
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        if (current >= 0) trx.hide(fragments[current]);
        if (fragments[i] == null) {
            fragments[i] = new MsgChildFt(i + 1);
            trx.add(R.id.msg_container, fragments[i]);
        } else {
            trx.show(fragments[i]);
        }
        trx.commitAllowingStateLoss();
        current = i;
    }

    /**
     * Loads the unread counts, puts them on the tab badges and posts their sum to HomeAct's badge.
     */
    @Override
    public void getData(Boolean isRefresh) {
        HttpReq.getInstance(MsgURLS.class).getUnreadMsgCount()
                .compose(RxSchedulers.<MsgUnreadCountBean>compose())
                .subscribe(new SimpleCB<MsgUnreadCountBean>(false) {
                    @Override
                    protected void onSuccess(MsgUnreadCountBean data, boolean success, BaseModel baseModel) {
                        if (data == null) data = new MsgUnreadCountBean();
                        int[] counts = {data.invitationCount, data.messageCount, data.interviewCount, data.commentCount};
                        int sum = 0;
                        for (int i = 0; i < counts.length; i++) {
                            showNum(numTvs[i], counts[i]);
                            sum += counts[i];
                        }
                        BusUtils.post("msg_sum_update", sum);
                    }
                });
    }

    /**
     * Same look as HomeAct's badge: hidden at 0, "99" and selected above 99.
     */
    private void showNum(TextView tv, int number) {
        tv.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        tv.setText(number > 99 ? "99" : String.valueOf(number));
        tv.setSelected(number > 99);
    }
}
