/*
 * Collects an interview evaluation and posts it for the message passed in the intent: a star
 * rating, a professional choice, an affinity choice and optional text. The rating listener and
 * onClick write each choice into a field, and addEvaluate reads only those fields, checking them
 * before it sends. On a successful response it opens CompleteEvaluationAct, finishes
 * ServiceDetailsAct through ActManagerUtil and closes itself.
 */
package com.oblerex.tinyzk.ui.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.bean.MsgDetailsBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.MsgURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.view.CountCharTextView;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.CircleImageView;
import com.xl.ratingbar.MyRatingBar;

public class InterviewFeedBackAct extends BaseAct {

    @BindView(R.id.circle_iv)
    CircleImageView circleIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.ratingbar)
    MyRatingBar ratingbar;
    @BindView(R.id.degree_tv)
    TextView degreeTv;
    @BindView(R.id.good_rbtn)
    RadioButton good_rbtn;
    @BindView(R.id.good_affinity_rbtn)
    RadioButton good_affinity_rbtn;
    @BindView(R.id.pj_et)
    EditText pj_et;
    @BindView(R.id.count_tv)
    CountCharTextView count_tv;
    /**
     * Id and state of the evaluated message, copied from the intent bean; both stay 0 when no bean
     * was passed.
     */
    int id;
    /**
     * Whole-star rating; 0 means none chosen yet, and addEvaluate then refuses to send.
     */
    int ratingCount;
    int progressState;
    /**
     * Each stays null until its matching radio button is clicked; addEvaluate rejects null or
     * empty.
     */
    String professionalEvaluation,affinityEvaluation;

    MsgBean item;
    @Override
    public int getContentView() {
        return R.layout.interview_feedback_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        SoftKeyboardUtil.assistActivity(this);
        // The "bean" extra must be a serializable MsgBean; if it is absent, the header stays blank
        // and id and state stay 0.
        item = (MsgBean) getIntent().getSerializableExtra("bean");
        if (item != null) {
            id = item.id;
            progressState = item.state;
            // Whenever a bean is present, followerInfo must be non-null, or this line throws.
            nameTv.setText(item.followerInfo.name);
            ImgLoadUtils.load(this, circleIv, item.followerInfo.imgUrl);
        }
    }

    @Override
    public void setListener() {
        count_tv.setEditText(pj_et);
        ratingbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float ratingCount) {
                // The float is truncated, so a 3.5 rating stores 3 and shows the label for 3.
                InterviewFeedBackAct.this.ratingCount = (int) ratingCount;
                // A value outside 1 to 5, such as 0, matches no case and leaves the previous label
                // shown.
                switch (InterviewFeedBackAct.this.ratingCount) {
                    case 1:
                        degreeTv.setText("很不满意");
                        break;
                    case 2:
                        degreeTv.setText("有些不满意");
                        break;
                    case 3:
                        degreeTv.setText("一般");
                        break;
                    case 4:
                        degreeTv.setText("较满意");
                        break;
                    case 5:
                        degreeTv.setText("非常满意");
                        break;
                }
            }
        });
    }

    @Override
    public void getData(Boolean isRefresh) {

    }

    @Override
    public Object getTitles() {
        return "反馈评价";
    }

    @Override
    @OnClick({R.id.good_rbtn, R.id.good_affinity_rbtn, R.id.bad_affinity_rbtn, R.id.bad_rbtn, R.id.common_rbtn, R.id.common_affinity_rbtn, R.id.commit_btn, R.id.all_good_btn})
    public void onClick(View view) {
        // A radio click only records a label string; the checked state of the buttons is never
        // read later.
        switch (view.getId()) {
            case R.id.good_rbtn:
                professionalEvaluation = "满意";
                break;
            case R.id.common_rbtn:
                professionalEvaluation = "一般";
                break;
            case R.id.bad_rbtn:
                professionalEvaluation = "不满意";
                break;
            case R.id.good_affinity_rbtn:
                affinityEvaluation = "满意";
                break;
            case R.id.common_affinity_rbtn:
                affinityEvaluation = "一般";
                break;
            case R.id.bad_affinity_rbtn:
                affinityEvaluation = "不满意";
                break;
            case R.id.commit_btn:
                addEvaluate();
                break;
            case R.id.all_good_btn:// 全部好评
                // The fields are set as well as the widgets because addEvaluate reads the fields,
                // not the checked state; the label too, since setStar does not fire the rating
                // listener.
                ratingCount = 5;
                ratingbar.setStar(5);
                degreeTv.setText("非常满意");
                good_rbtn.setChecked(true);
                professionalEvaluation = "满意";
                affinityEvaluation = "满意";
                good_affinity_rbtn.setChecked(true);
                break;

        }
    }

    private void addEvaluate() {
        String content = pj_et.getText().toString();
        // The checks run in the order star, professional, affinity, so only the first missing
        // choice is reported and no request is made.
        if (ratingCount == 0) {
            T.show("请选择星级评价");
            return;
        }
        if (TextUtils.isEmpty(professionalEvaluation)) {
            T.show("请选择专业性评价");
            return;
        }
        if (TextUtils.isEmpty(affinityEvaluation)) {
            T.show("请选择亲和性评价");
            return;
        }
        // The text may be empty; only the three choices are required.
        HttpReq.getInstance(MsgURLS.class)
                .addEvaluate(id, ratingCount, progressState, professionalEvaluation, affinityEvaluation, content)
                .compose(RxSchedulers.<MsgDetailsBean>compose())
                .subscribe(new SimpleCB<MsgDetailsBean>(this) {
                    @Override
                    protected void onSuccess(MsgDetailsBean data, boolean success, BaseModel baseModel) {
                        // The completion screen is started before this activity and
                        // ServiceDetailsAct are finished, so that screen is where the user lands.
                        forward(CompleteEvaluationAct.class);
                        ActManagerUtil.finishActivity(ServiceDetailsAct.class);
                        finish();
                    }
                });
    }
}
