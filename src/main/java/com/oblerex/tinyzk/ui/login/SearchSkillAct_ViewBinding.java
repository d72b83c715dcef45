/*
 * Looks up the search text, the selected-skill text and the tag layout of a SearchSkillAct by id,
 * stores them in its fields, and clears those fields again on unbind.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

public class SearchSkillAct_ViewBinding implements Unbinder {
  private SearchSkillAct target;

  public SearchSkillAct_ViewBinding(SearchSkillAct target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSkillAct_ViewBinding(SearchSkillAct target, View source) {
    this.target = target;

    target.search_skill_tv = Utils.findRequiredViewAsType(source, R.id.search_skill_tv, "field 'search_skill_tv'", TextView.class);
    target.selectedSkillTv = Utils.findRequiredViewAsType(source, R.id.selected_skill_tv, "field 'selectedSkillTv'", TextView.class);
    target.skillTag = Utils.findRequiredViewAsType(source, R.id.skill_tag, "field 'skillTag'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchSkillAct target = this.target;
    // A second unbind throws rather than passing quietly, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_skill_tv = null;
    target.selectedSkillTv = null;
    target.skillTag = null;
  }
}
