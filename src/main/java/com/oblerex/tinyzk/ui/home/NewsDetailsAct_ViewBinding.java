/*
 * Binds NewsDetailsAct's list, web view and like counter, and routes taps on the like counter,
 * back, dislike and share views to the activity's onClick. Each clickable view is kept in a field
 * so that unbind can remove its listener. unbind also clears the activity's fields and throws if
 * called twice.
 */
package com.oblerex.tinyzk.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.X5WebView;

public class NewsDetailsAct_ViewBinding implements Unbinder {
  private NewsDetailsAct target;

  private View likeNumTvView;

  private View backIvView;

  private View dislikeIvView;

  private View shareIvView;

  /**
   * Without a root, lookups start from the window's decor view, so the content view must already
   * be set.
   */
  public NewsDetailsAct_ViewBinding(NewsDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsAct_ViewBinding(final NewsDetailsAct target, View source) {
    this.target = target;

    View view;
    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job, "field 'lvJob'", ListView.class);
    target.wb_tx = Utils.findRequiredViewAsType(source, R.id.wb_tx, "field 'wb_tx'", X5WebView.class);
    // like_num_tv is both a field and a click source, so it is looked up once and then cast to
    // TextView with a type check.
    view = Utils.findRequiredView(source, R.id.like_num_tv, "field 'like_num_tv' and method 'onClick'");
    target.like_num_tv = Utils.castView(view, R.id.like_num_tv, "field 'like_num_tv'", TextView.class);
    likeNumTvView = view;
    // The debouncing listener drops a tap that comes right after another, so each quick burst
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dislike_iv, "method 'onClick'");
    dislikeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJob = null;
    target.wb_tx = null;
    target.like_num_tv = null;

    // Removing the listeners keeps these views from calling back into the released activity.
    likeNumTvView.setOnClickListener(null);
    likeNumTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    dislikeIvView.setOnClickListener(null);
    dislikeIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
