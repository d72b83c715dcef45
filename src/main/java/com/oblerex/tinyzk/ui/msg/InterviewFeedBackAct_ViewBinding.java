/*
 * Wires the views of InterviewFeedBackAct by id. Eight views are stored in the activity's fields,
 * and eight views get a click listener that forwards to the activity's single onClick, which then
 * switches on the view id. Each view with a listener is also kept here so unbind can detach it. A
 * required view that is missing or of the wrong type makes the constructor throw before the
 * activity uses any field.
 */
package com.oblerex.tinyzk.ui.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.CountCharTextView;
import com.lb.baselib.view.CircleImageView;
import com.xl.ratingbar.MyRatingBar;

public class InterviewFeedBackAct_ViewBinding implements Unbinder {
  private InterviewFeedBackAct target;

  private View goodRbtnView;
  private View goodAffinityRbtnView;
  private View commonRbtnView;
  private View badRbtnView;
  private View commonAffinityRbtnView;
  private View badAffinityRbtnView;
  private View allGoodBtnView;
  private View commitBtnView;

  public InterviewFeedBackAct_ViewBinding(InterviewFeedBackAct target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public InterviewFeedBackAct_ViewBinding(final InterviewFeedBackAct target, View source) {
    this.target = target;

    View view;
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circleIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MyRatingBar.class);
    target.degreeTv = Utils.findRequiredViewAsType(source, R.id.degree_tv, "field 'degreeTv'", TextView.class);
    // good_rbtn needs both a field and a listener, so the view is found once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.good_rbtn, "field 'good_rbtn' and method 'onClick'");
    target.good_rbtn = Utils.castView(view, R.id.good_rbtn, "field 'good_rbtn'", RadioButton.class);
    goodRbtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap on commit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_affinity_rbtn, "field 'good_affinity_rbtn' and method 'onClick'");
    target.good_affinity_rbtn = Utils.castView(view, R.id.good_affinity_rbtn, "field 'good_affinity_rbtn'", RadioButton.class);
    goodAffinityRbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pj_et = Utils.findRequiredViewAsType(source, R.id.pj_et, "field 'pj_et'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", CountCharTextView.class);
    // The six views from here on are only click sources with no field in the activity, so only
    // their view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.common_rbtn, "method 'onClick'");
    commonRbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bad_rbtn, "method 'onClick'");
    badRbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_affinity_rbtn, "method 'onClick'");
    commonAffinityRbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bad_affinity_rbtn, "method 'onClick'");
    badAffinityRbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_good_btn, "method 'onClick'");
    allGoodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterviewFeedBackAct target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIv = null;
    target.nameTv = null;
    target.ratingbar = null;
    target.degreeTv = null;
    target.good_rbtn = null;
    target.good_affinity_rbtn = null;
    target.pj_et = null;
    target.count_tv = null;

    // Listeners are removed because each anonymous listener holds the activity, and the views
    // would otherwise keep it reachable.
    goodRbtnView.setOnClickListener(null);
    goodRbtnView = null;
    goodAffinityRbtnView.setOnClickListener(null);
    goodAffinityRbtnView = null;
    commonRbtnView.setOnClickListener(null);
    commonRbtnView = null;
    badRbtnView.setOnClickListener(null);
    badRbtnView = null;
    commonAffinityRbtnView.setOnClickListener(null);
    commonAffinityRbtnView = null;
    badAffinityRbtnView.setOnClickListener(null);
    badAffinityRbtnView = null;
    allGoodBtnView.setOnClickListener(null);
    allGoodBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
