/*
 * A vertical LinearLayout that builds a progress timeline, adding one inflated row for each
 * MsgDetailsBean given to setData. For each entry, initView inflates a fresh row and points the
 * shared view fields at it. setInfo then adds interview sub-rows to that row, and the loop sets
 * its dot icon, type label, calendar/map link and evaluate button. Finally the loop measures the
 * row so its connecting line can match the row's height. Because the fields are reused on each
 * pass, after setData they refer to the last row built. setMsgBean supplies the bean that every
 * row's evaluate button forwards.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.InterviewInfoBean;
import com.oblerex.tinyzk.bean.MsgBean;
import com.oblerex.tinyzk.bean.MsgDetailsBean;
import com.oblerex.tinyzk.ui.msg.InterviewFeedBackAct;
import com.lb.baselib.utils.CalendarAddOrDelUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLineGroup extends LinearLayout {
    DottedLineView line;
    TextView type_tv;
    ImageView point_iv;
    View rootview;
    View timelineInfoView;
    MsgBean msgBean;
    List<MsgDetailsBean> models = new ArrayList<>();
    /**
     * Replaced with a new dialog on each map tap.
     */
    DialogOpenMap dialogOpenMap;
    /**
     * Running sum of the measured heights of every interview sub-row added by setInfo; nothing
     * shown here resets it.
     */
    int infoHeight;
    /**
     * Measured height of the most recently built row.
     */
    int height;

    public TimeLineGroup(Context context) {
        this(context, null);
    }

    public TimeLineGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for inflating rows in initView and setInfo and for starting the feedback activity.
        this.context = context;
    }

    public void setMsgBean(MsgBean msgBean) {
        // Read when evaluate is tapped, not when rows are built, so setting it after setData still
        // reaches every row's listener.
        this.msgBean = msgBean;
    }

    private void initView(Context context, int index) {
        // Each call creates a new row and rebinds the shared fields; setInfo and the rest of
        // setData's loop body write into whatever row these fields hold.
        rootview = LayoutInflater.from(context).inflate(R.layout.item_service_progress, null);
        line = rootview.findViewById(R.id.line);
        type_tv = rootview.findViewById(R.id.type_tv);
        point_iv = rootview.findViewById(R.id.point_iv);
        evaluate_tv = rootview.findViewById(R.id.evaluate_tv);
        calendar_map_tv = rootview.findViewById(R.id.calendar_map_tv);
        more_info_layout = rootview.findViewById(R.id.add_more_timeline);
        evaluate_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InterviewFeedBackAct.class);
                intent.putExtra("bean", msgBean);
                context.startActivity(intent);
            }
        });
    }

    UnderlineTextView calendar_map_tv;
    LinearLayout more_info_layout;
    TextView time_tv, info_tv;

    /**
     * Rows are appended to existing children; nothing removes rows from an earlier call.
     */
    public void setData(List<MsgDetailsBean> models) {
        this.models = models;
        for (int i = 0; i < models.size(); i++) {
            initView(context, i);
            MsgDetailsBean bean = models.get(i);
            Lg.e(bean.state + "-------" + i);
            // setInfo must follow initView because it fills the current row's more_info_layout.
            setInfo(bean, i);

            addView(rootview);
            // Only the first row gets a type-specific icon; the others get a gray dot.
            point_iv.setImageResource(getTypeIv(bean.state, i == 0));
            // LayoutParams here is LinearLayout's nested class, so the dot's parent in
            // item_service_progress must be a LinearLayout for this cast to succeed.
            LayoutParams layoutParams = (LayoutParams) point_iv.getLayoutParams();
            if (i == 0)
                layoutParams.setMargins(0, ScreenUtils.dp2px(2), 0, 0);
            else
                layoutParams.setMargins(0, ScreenUtils.dp2px(5), 0, 0);
            type_tv.setText(bean.getType());
            // Selected state marks only the first row's label.
            type_tv.setSelected(i == 0);

            showMap(bean);

            //添加评价
            if (bean.getType().equals("评价") && !bean.evaluationResult)
                evaluate_tv.setVisibility(VISIBLE);

            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the row's natural
            // height including the sub-rows just added, even before layout.
            rootview.measure(0, 0);
            height = rootview.getMeasuredHeight();

            Lg.e("----height-1----" + height);
            line.setMinimumHeight(height);

            // The line is given the row's full measured height, both as minimum and as layout
            // height.
            LayoutParams lineParams = (LayoutParams) line.getLayoutParams();
            lineParams.height = height;
            line.setLayoutParams(lineParams);

            // The line is hidden on the last row unless it is the only row; with three rows, rows
            // 0 and 1 keep their line and row 2 loses it.
            line.setVisibility((i == models.size() - 1 && models.size() != 1) ? GONE : VISIBLE);
        }

    }

    private void setInfo(MsgDetailsBean bean, int index) {
         // A null arrangement list adds no sub-rows.
         if (bean.interviewArrangement != null) {
            for (int j = 0; j < bean.interviewArrangement.size(); j++) {
                timelineInfoView = LayoutInflater.from(context).inflate(R.layout.timeline, null);
                time_tv = timelineInfoView.findViewById(R.id.interview_time_tv);
                info_tv = timelineInfoView.findViewById(R.id.interview_info_tv);
                // Only the first row highlights its first sub-row and turns phone numbers in the
                // info text into links.
                if (index == 0) {
                    time_tv.setSelected(j == 0);
                    info_tv.setSelected(j == 0);
                    info_tv.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                }
                InterviewInfoBean infoBean = bean.interviewArrangement.get(j);
                Lg.e("----infoBean---" + infoBean.toString());
                // The time and info views are shown only when their text is non-empty; otherwise
                // they keep the visibility set in the layout.
                if (!TextUtils.isEmpty(infoBean.customTime)) {
                    time_tv.setText(infoBean.customTime);
                    time_tv.setVisibility(VISIBLE);
                }
                if (!TextUtils.isEmpty(infoBean.getProgressInfo())) {
                    info_tv.setVisibility(VISIBLE);
                    info_tv.setText(infoBean.getProgressInfo());
                }
                more_info_layout.addView(timelineInfoView);

                timelineInfoView.measure(0, 0);
                infoHeight += timelineInfoView.getMeasuredHeight();

            }
        }
    }

    TextView evaluate_tv;
    Context context;

    /**
     * Turns the existing text of calendar_map_tv into two tap targets: the first five characters
     * add a calendar event and the last two open a map dialog. For a 10-character text, the spans
     * are [0,5) and [8,10). The text must have at least five characters for the first span's range
     * to be valid.
     */
    public void showMap(MsgDetailsBean item) {
        //添加日历和地图地址
        if (item.isShowAddCalendar()) {
            calendar_map_tv.setVisibility(VISIBLE);

            StringBuffer sb = new StringBuffer();
            sb.append(calendar_map_tv.getText().toString());
            SpannableString spannable = new SpannableString(sb);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CalendarAddOrDelUtils.addCalendarEvent(getContext(), item.getCalendarTitle(),
                            item.getCalendarDesc(), item.getCalendarAddress(), item.getCalendarStartTime(), 1);
                }
            }, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // On tap, uses the venue of the first interview arrangement, so the list must be
            // non-empty at that moment.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // A dialog for this item's venue, not one kept from an earlier tapped item.
                    dialogOpenMap = new DialogOpenMap(getContext(), item.interviewArrangement.get(0).interviewVenue);
                    dialogOpenMap.showMapDialog();
                }
            }, calendar_map_tv.length() - 2, calendar_map_tv.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            calendar_map_tv.setText(spannable);
            // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent
            // highlight hides the selection colour on tap.
            calendar_map_tv.setMovementMethod(LinkMovementMethod.getInstance());
            calendar_map_tv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Maps a state code to a dot drawable; for example (200, true) gives the interview icon and
     * (200, false) gives the gray dot. Any code outside the listed cases returns 0 whatever the
     * value of isFirst.
     */
    public int getTypeIv(int type, boolean isFirst) {
        int value = 0;
        switch (type) {
            case 0:
            case 100:
                value = isFirst ? R.drawable.my_service_details_intention_confirm :
                        R.drawable.shape_gray_dot;
                break;
            case 200:
                value = isFirst ? R.drawable.my_service_details_interview :
                        R.drawable.shape_gray_dot;
                break;
            case 300:
            case 400:
            case 10000:
                value = isFirst ? R.drawable.my_service_details_pingjia :
                        R.drawable.shape_gray_dot;
                break;
        }
        return value;

    }


}
