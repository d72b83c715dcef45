/*
 * Binds RegisterAct3's views to its fields and sends clicks on four views to the activity's single
 * onClick(View), each through a debouncing listener. The constructor looks up every view as
 * required, so a layout that lacks one fails at bind time rather than later. The binding keeps its
 * own references to the clickable views so that unbind() can detach their listeners after clearing
 * the activity's fields. unbind() may run only once.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.UnderlineTextView;

public class RegisterAct3_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and unbind() checks it to tell whether the bindings were already cleared.
   */
  private RegisterAct3 target;

  private View isAgreeIvView;

  private View userAgreementTvView;

  private View lastStepTvView;

  private View intoTvView;

  public RegisterAct3_ViewBinding(RegisterAct3 target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAct3_ViewBinding(final RegisterAct3 target, View source) {
    this.target = target;

    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
    View view;
    // isAgree_iv is held as a plain View, so it needs no cast; the same object is kept in
    // isAgreeIvView for unbinding.
    view = Utils.findRequiredView(source, R.id.isAgree_iv, "field 'isAgree_iv' and method 'onClick'");
    target.isAgree_iv = view;
    isAgreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'user_agreement_tv' and method 'onClick'");
    target.user_agreement_tv = Utils.castView(view, R.id.user_agreement_tv, "field 'user_agreement_tv'", UnderlineTextView.class);
    userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // last_step_tv and into_tv have no activity field, so only this binding holds them, for
    // listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.last_step_tv, "method 'onClick'");
    lastStepTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.into_tv, "method 'onClick'");
    intoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw instead of running the teardown again.
    this.target = null;

    target.rv_tag = null;
    target.isAgree_iv = null;
    target.user_agreement_tv = null;

    // Each listener captures target, so clearing them stops the views from holding on to the
    // activity.
    isAgreeIvView.setOnClickListener(null);
    isAgreeIvView = null;
    userAgreementTvView.setOnClickListener(null);
    userAgreementTvView = null;
    lastStepTvView.setOnClickListener(null);
    lastStepTvView = null;
    intoTvView.setOnClickListener(null);
    intoTvView = null;
  }
}
