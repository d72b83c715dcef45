/*
 * Binds AboutUSAct's three view fields to views found by id and routes clicks on the two link
 * views to its onClick. The two clickable views are also kept in private fields so that unbind can
 * detach their listeners after it clears the activity's fields.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.UnderlineTextView;

public class AboutUSAct_ViewBinding implements Unbinder {
  private AboutUSAct target;

  private View viewEvaluateTv;

  private View viewOfficialWebsiteTv;

  public AboutUSAct_ViewBinding(AboutUSAct target) {
    // Given only the activity, the ids are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUSAct_ViewBinding(final AboutUSAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is not in the
    // layout, so a renamed id fails at bind time rather than later as a null field.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_tv, "field 'evaluateTv' and method 'onClick'");
    target.evaluateTv = Utils.castView(view, R.id.evaluate_tv, "field 'evaluateTv'", UnderlineTextView.class);
    viewEvaluateTv = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.official_website_tv, "field 'officialWebsiteTv' and method 'onClick'");
    target.officialWebsiteTv = Utils.castView(view, R.id.official_website_tv, "field 'officialWebsiteTv'", UnderlineTextView.class);
    viewOfficialWebsiteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUSAct target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.evaluateTv = null;
    target.officialWebsiteTv = null;

    // Each anonymous listener holds the activity, so detaching them stops the views from keeping
    // it reachable.
    viewEvaluateTv.setOnClickListener(null);
    viewEvaluateTv = null;
    viewOfficialWebsiteTv.setOnClickListener(null);
    viewOfficialWebsiteTv = null;
  }
}
