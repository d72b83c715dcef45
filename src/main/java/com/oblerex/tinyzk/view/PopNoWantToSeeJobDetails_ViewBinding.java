/*
 * Wires the dialog's five reason views to its onClick method and detaches them again. The
 * constructor looks each view up under a root, keeps it in a field and installs a debouncing
 * listener. unbind clears those listeners and fields.
 */
package com.oblerex.tinyzk.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class PopNoWantToSeeJobDetails_ViewBinding implements Unbinder {
	private PopNoWantToSeeJobDetails target;

	private View haveSeenTvView;
	private View popTv1View;
	private View popTv2View;
	private View popTv3View;
	private View popTv4View;

	public PopNoWantToSeeJobDetails_ViewBinding(PopNoWantToSeeJobDetails target) {
		// Uses the dialog window's decor view as the root, so the content view must already be set
		// or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	public PopNoWantToSeeJobDetails_ViewBinding(final PopNoWantToSeeJobDetails target, View source) {
		this.target = target;

		View view;
		// The description names the bound method, so a missing id gives a readable failure.
		view = Utils.findRequiredView(source, R.id.have_seen_tv, "method 'onClick'");
		haveSeenTvView = view;
		// The debouncing listener ignores a click that comes right after one it has just handled,
		// so a quick double tap doesn't send the reason twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.pop_tv_1, "method 'onClick'");
		popTv1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.pop_tv_2, "method 'onClick'");
		popTv2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.pop_tv_3, "method 'onClick'");
		popTv3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.pop_tv_4, "method 'onClick'");
		popTv4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		PopNoWantToSeeJobDetails target = this.target;
		// Clearing target first makes a second unbind call fail here instead of reaching the
		// already nulled views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		haveSeenTvView.setOnClickListener(null);
		haveSeenTvView = null;
		popTv1View.setOnClickListener(null);
		popTv1View = null;
		popTv2View.setOnClickListener(null);
		popTv2View = null;
		popTv3View.setOnClickListener(null);
		popTv3View = null;
		popTv4View.setOnClickListener(null);
		popTv4View = null;
	}
}
