package com.lb.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.lb.baselib.R;
import com.lb.baselib.utils.AutoUtils;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.LoadLocalImageUtil;
import com.lb.baselib.utils.ScreenUtils;
import com.lb.baselib.view.CircleImageView;

/**
 * Holder for one adapter row view. It is stored as the row's tag so a recycled row gets its holder
 * back, and it caches child views by id so each id is looked up only once per row. Setters return
 * this so calls can be chained. A null listener is never applied, so a recycled row keeps whatever
 * listener was set on an earlier bind, except the checked-change listener that setRadioButton
 * removes before it checks.
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    protected int mLayoutId;
    protected int mPosition;
    private View mConvertView;
    private Context context;
    public static final String EMPTY = "";

    public ViewHolder(Context context, View view, ViewGroup viewGroup, int layoutId) {
        this.context = context;
        mConvertView = view;
        mLayoutId = layoutId;
        mViews = new SparseArray<View>();
        // get() depends on this tag to recover the holder from a recycled convert view; without it
        // the cast in get() would fail.
        mConvertView.setTag(this);
    }

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; the adapter attaches the returned view itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        mConvertView.setTag(this);
    }

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position, boolean viewIsScale) {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // AutoUtils is applied only here, at inflation, so a recycled row is not processed a
        // second time when reused.
        if (viewIsScale) {

            AutoUtils.auto(mConvertView);
        }

        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A new holder is built only when there is no view to recycle; otherwise the holder stored
        // in the tag is returned.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The convert view must have been created by this class so its tag is a ViewHolder.
        // layoutId is not checked on reuse, so it must come from the same layout; the position is
        // the one now bound.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position, boolean viewIsScale) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position, viewIsScale);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null from findViewById is also stored, but SparseArray.get returns null for it, so a
        // missing id is searched for again on each call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setButtonText(int buttonID, String text) {
        Button button = getView(buttonID);
        button.setText(text);
        return this;
    }

    /**
     * 设置root 的点击事件
     */
    public ViewHolder setRootViewClick(OnClickListener onClickListener) {
        getConvertView().setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置root 的背景
     */
    public ViewHolder setRootViewBg(int id) {
        getConvertView().setBackgroundResource(id);
        return this;

    }

    /**
     * 设置root 是否显示
     */
    public ViewHolder setRootViewVisibility(boolean isVisibility) {
        // false uses GONE, not INVISIBLE, so the row also gives up its space.
        getConvertView().setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置LinearLayout
     */
    public ViewHolder setLinearLayout(int id) {
        // Despite the name this only hides the view, and the id must refer to a LinearLayout or
        // the cast fails.
        LinearLayout linearLayout = getView(id);
        linearLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * The null picks setView(int, OnClickListener), so this makes the view VISIBLE and leaves its
     * listener unchanged.
     */
    public ViewHolder setView(int resId) {
        return setView(resId, null);
    }

    /**
     * 设置背景
     *
     * @param resId
     * @return
     */
    public ViewHolder setView(int resId, int backgground) {
        View view = getView(resId);
        // 0 means "keep the current background", so 0 cannot be used to clear it.
        if (backgground != 0) {
            view.setBackgroundResource(backgground);
        }
        return this;
    }

    /**
     * 设置隐藏View
     *
     * @param resId
     * @return
     */
    public ViewHolder setHideView(int resId) {
        View view = getView(resId);
        view.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置是否显示 View
     *
     * @param resId
     * @param isVisiable
     * @return
     */
    public ViewHolder setView(int resId, boolean isVisiable) {
        return setViewVisible(resId, isVisiable, null);
    }

    /**
     * Only minimum sizes are set, so the view can still lay out larger than width by height.
     */
    public void setViewLayoutParam(int resId, int width, int height) {
        View view = getView(resId);
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
    }

    /**
     * 设置是否显示 View
     *
     * @param resId
     * @param isVisiable
     * @return
     */
    public ViewHolder setViewVisible(int resId, boolean isVisiable, boolean isSelected) {
        return setViewVisible(resId, isVisiable, isSelected, null);
    }

    /**
     * 设置是否显示 View和对应的点击事件
     *
     * @param resId
     * @param isVisiable
     * @return
     */
    public ViewHolder setViewVisible(int resId, boolean isVisiable, boolean isSelected, OnClickListener listener) {
        View view = getView(resId);
        // Visibility and selection are always written, so a recycled row never keeps the previous
        // values.
        view.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        view.setSelected(isSelected);
        if (null != listener) {
            view.setOnClickListener(listener);
        }
        return this;

    }

    /**
     * 设置是否显示 View和对应的点击事件
     *
     * @param resId
     * @param listener
     * @return
     */
    public ViewHolder setView(int resId, OnClickListener listener) {
        return setViewVisible(resId, true, listener);
    }

    /**
     * 设置view选中状态
     *
     * @param resId
     * @param
     * @return
     */
    public ViewHolder setViewSelect(int resId, boolean isSelect) {
        return setViewSelect(resId, isSelect, null);
    }

    /**
     * 设置是否View选中状态和对应的点击事件
     *
     * @param resId
     * @param listener
     * @return
     */
    public ViewHolder setViewSelect(int resId, boolean isSelect, OnClickListener listener) {
        // Selecting a view also forces it VISIBLE, even if an earlier call hid it.
        View view = getView(resId);
        view.setVisibility(View.VISIBLE);
        view.setSelected(isSelect);
        if (null != listener) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置是否显示 View和对应的点击事件
     *
     * @param resId
     * @param isVisiable
     * @return
     */
    public ViewHolder setViewVisible(int resId, boolean isVisiable, OnClickListener listener) {
        View view = getView(resId);
        // This is the only visibility setter that checks for a missing view; with a null it logs
        // the id and returns without throwing.
        if (null != view) {
            view.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            if (null != listener)
                view.setOnClickListener(listener);
        } else {
            Lg.e((view == null ? true : false) + "---resId----" + resId);
        }

        return this;
    }

    /**
     * 设置TextView  hint
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setHint(int viewId, String text) {
        TextView tv = getView(viewId);
        // Empty or null text hides the view; non-empty text shows it again, so a recycled row
        // hidden here shows the new hint.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setHint(text);
        }

        return this;
    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, String text) {
        // The null resolves to the OnClickListener overload. The call ends in the six-argument
        // setText, which makes the view VISIBLE, turns null into "" and resets selected to false.
        return setText(viewId, text, null);
    }

    /**
     * 设置TextView 上的文字颜色
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence sequence, int colorID) {
        return setText(viewId, sequence, colorID, null, null);
    }

    /**
     * 设置TextView 上的文字颜色
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, String text, int colorID) {

        return setText(viewId, text, colorID, null, null);

    }

    public ViewHolder setText(int viewId, CharSequence text) {

        // toString() drops any spans. Styled text has to go through the SpannableString overload,
        // which Java picks for a SpannableString argument because it is more specific.
        return setText(viewId, TextUtils.isEmpty(text) ? EMPTY : text.toString());

    }

    /**
     * 设置TextView 上的SpannableString的文字颜色
     *
     * @param viewId
     * @param spannableString
     * @return
     */
    public ViewHolder setText(int viewId, SpannableString spannableString) {
        // Unlike the other setText overloads, null is passed straight to the TextView here and not
        // replaced with EMPTY.
        TextView textView = getView(viewId);
        textView.setVisibility(View.VISIBLE);
        textView.setText(spannableString);
        return this;

    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, View.OnClickListener onClickListener) {
        return setText(viewId, text, 0, onClickListener, null);
    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, boolean isSelect) {
        return setText(viewId, text, isSelect, null);
    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @param isVisible
     * @return
     */
    public ViewHolder setTextIsVisible(int viewId, CharSequence text, boolean isVisible) {
        // Empty text keeps the text the view already shows, which on a recycled row can be the
        // previous item's text.
        TextView textView = getView(viewId);
        if (null != textView) {
            if (!TextUtils.isEmpty(text))
                textView.setText(text);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setTextAutoLink(int viewId, CharSequence text, boolean isLink, boolean isSelect) {
        TextView textView = getView(viewId);
        if (null != textView) {
            if (!TextUtils.isEmpty(text))
                textView.setText(text);
            textView.setSelected(isSelect);
        }
        return this;
    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @param isSelect
     * @return
     */
    public ViewHolder setTextIsVisible(int viewId, CharSequence text, boolean isSelect, boolean isVisible) {
        TextView textView = getView(viewId);
        if (null != textView) {
            if (!TextUtils.isEmpty(text))
                textView.setText(text);
            textView.setSelected(isSelect);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置消息提示数字的显示状态和大小
     *
     * @param activity
     * @param viewId
     * @param text
     * @param isSelect
     * @param isMultiUnRead
     * @return
     */
    public ViewHolder setTextIsVisible(Activity activity, int viewId, CharSequence text, boolean isVisible, boolean isMultiUnRead) {
        // The view's parent must be a RelativeLayout, because its layout params are replaced with
        // RelativeLayout.LayoutParams.
        TextView textView = getView(viewId);
        if (null != textView) {
            if (!TextUtils.isEmpty(text))
                textView.setText(text);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // For multiple unread items the badge shrinks to a 12dp dot with no text. Otherwise it
            // is an 18dp square showing the text.
            if (isMultiUnRead) {
                RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(activity, 12), ScreenUtils.dp2px(activity, 12));
                contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                textView.setLayoutParams(contentViewParams);
                textView.setText("");
            } else {
                RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(activity, 18), ScreenUtils.dp2px(activity, 18));
                contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                textView.setLayoutParams(contentViewParams);
                // This sets the text again, including when it is empty, so in this branch empty
                // text does clear the badge, unlike the guarded setText above.
                textView.setText(text);
            }
        }

        return this;
    }

    /**
     * 部分文字添加点击效果
     *
     * @param viewId
     * @param full
     * @param highlight
     * @param colorId
     * @return
     */
    public ViewHolder setTextLink(int viewId, String full, String highlight, int colorId) {

        TextView textView = getView(viewId);
        // full and highlight must be non-null, since contains() throws on null. If highlight is
        // not found in full the view is left as it was, old text included.
        if (null != textView && full.contains(highlight)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(full);
            Link lastLink = new Link(highlight)
                    .setUnderlined(false)
                    .setTextColor(textView.getResources().getColor(colorId));
            // LinkBuilder is applied after setText so that it finds the highlight in the text the
            // view now holds.
            LinkBuilder.on(textView).addLink(lastLink).build();
        }
        return this;
    }

    /**
     * 设置未读消息提示
     *
     * @param viewId
     * @param text
     * @param isVisibility
     * @param isShow
     * @return
     */
    public ViewHolder setUnReadTextIsVisible(int viewId, CharSequence text, boolean isVisibility, boolean isShow) {
        TextView textView = getView(viewId);
        if (null != textView) {
            textView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            // Visibility is already set by this point. Empty text or isVisibility false returns
            // early, leaving the old text.
            if (TextUtils.isEmpty(text) || !isVisibility) {
                return this;
            }
            // isShow false hides the view even though isVisibility asked for it to be shown.
            if (isShow) {
                textView.setVisibility(View.VISIBLE);
                // For text "3" the label becomes "[3]条".
                textView.setText("[" + text + "]条");
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, boolean isSelect, View.OnClickListener onClickListener) {
        return setText(viewId, text, 0, onClickListener, isSelect, null);
    }

    /**
     * 设置TextView 上的文字
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {

        return setText(viewId, text, 0, onClickListener, onLongClickListener);

    }

    /**
     * @param viewId
     * @param text
     * @param colorID
     * @param onClickListener
     * @param onLongClickListener
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, int colorID, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {

        return setText(viewId, text, colorID, onClickListener, false, onLongClickListener);

    }

    /**
     * 设置TextView上的文字，颜色和点击事件
     *
     * @param viewId
     * @param text
     * @param colorID
     * @param onClickListener
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, int colorID, View.OnClickListener onClickListener, boolean select, View.OnLongClickListener onLongClickListener) {
        // A CheckedTextView gets only visibility and text; colour, selection and both listeners
        // are not applied to it.
        if (getView(viewId) instanceof CheckedTextView) {
            CheckedTextView mCheckedTextView = getView(viewId);
            mCheckedTextView.setVisibility(View.VISIBLE);
            mCheckedTextView.setText(TextUtils.isEmpty(text) ? EMPTY : text);

        } else {
            TextView textView = getView(viewId);
            if (null != textView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(TextUtils.isEmpty(text) ? EMPTY : text);


                // Selection is always written (false through most overloads), so the selected
                // state from a previous bind is cleared.
                textView.setSelected(select);
                // 0 means "keep the current colour". colorID is a colour resource id, not a colour
                // value.
                if (0 != colorID) {
                    textView.setTextColor(context.getResources().getColor(colorID));
                }
                if (null != onClickListener) {
                    textView.setOnClickListener(onClickListener);
                }
                if (null != onLongClickListener) {
                    textView.setOnLongClickListener(onLongClickListener);
                }
            }

        }
        return this;
    }

    /**
     * 预留接口，目前不做任何处理
     */

    public ViewHolder setTextDrawable(int viewId, String text, String url) {
        return this;
    }

    /**
     * 设置TextView 上的文字颜色和背景
     *
     * @param viewId
     * @param text
     * @param bgID
     * @param colorID
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, int bgID, int colorID) {
        return setText(viewId, text, bgID, colorID, null);
    }

    /**
     * 设置TextView 上的背景
     *
     * @param id
     * @param text
     * @param bgID
     * @return
     */
    public ViewHolder setTextBg(int id, CharSequence text, int bgID) {
        return setText(id, text, bgID, 0, null);
    }

    /**
     * 设置TextView 上的文字颜色、背景和点击事件
     *
     * @param viewId
     * @param text
     * @param bgID
     * @param colorID
     * @param onClickListener
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text, int bgID, int colorID, View.OnClickListener onClickListener) {
        // Unlike the six-argument overload, this one does not check for a missing view, so an
        // unknown id throws.
        TextView textView = getView(viewId);
        textView.setVisibility(View.VISIBLE);
        textView.setText(TextUtils.isEmpty(text) ? EMPTY : text);
        // 0 keeps the current background and 0 keeps the current text colour, so neither can be
        // reset to 0 through this method.
        if (0 != bgID) {
            textView.setBackgroundResource(bgID);

        }
        if (0 != colorID) {
            textView.setTextColor(context.getResources().getColor(colorID));
        }
        if (null != onClickListener) {
            textView.setOnClickListener(onClickListener);
        }
        return this;

    }

    /**
     * 设置RadioButton对应的选中状态监听
     *
     * @param resId
     * @return
     */
    public ViewHolder setRadioButton(int resId, CompoundButton.OnCheckedChangeListener listener) {
        return setRadioButton(resId, "", listener);
    }

    /**
     * 设置RadioButton选中状态
     *
     * @param resId
     * @return
     */
    public ViewHolder setRadioButton(int resId, Boolean isCheck, CompoundButton.OnCheckedChangeListener listener) {
        return setRadioButton(resId, "", isCheck, listener);
    }

    /**
     * 设置是否选中和对应的文字
     *
     * @param resId
     * @param text
     * @param isCheck
     * @return
     */
    public ViewHolder setRadioButton(int resId, String text, Boolean isCheck) {
        return setRadioButton(resId, text, isCheck, null);
    }

    /**
     * 设置对应的文字和OnCheckedChangeListener
     *
     * @param resId
     * @param text
     * @param listener
     * @return
     */
    public ViewHolder setRadioButton(int resId, String text, CompoundButton.OnCheckedChangeListener listener) {
        return setRadioButton(resId, text, false, listener);
    }

    /**
     * 设置是否选中和对应的文字和OnCheckedChangeListener
     *
     * @param resId
     * @param text
     * @param isCheck
     * @return
     */
    public ViewHolder setRadioButton(int resId, String text, Boolean isCheck, CompoundButton.OnCheckedChangeListener listener) {
        // isCheck is a Boolean and is unboxed by setChecked, so a null value throws
        // NullPointerException.
        RadioButton radionButton = getView(resId);
        radionButton.setText(text);
        // Setting the checked state before installing the new listener means this bind's change is
        // not reported to it. A listener left from an earlier bind is removed first, so it cannot
        // fire for this row's item.
        radionButton.setOnCheckedChangeListener(null);
        radionButton.setChecked(isCheck);
        radionButton.setVisibility(View.VISIBLE);
        if (null != listener) {
            radionButton.setOnCheckedChangeListener(listener);
        }
        return this;
    }

    /**
     * 设置RadioButton的文字
     *
     * @param resId
     * @return
     */
    public ViewHolder setRadioButton(int resId, String text) {
        return setRadioButton(resId, text, false, null);
    }

    /**
     * 设置RadioButton的文字和点击事件
     *
     * @param resId
     * @return
     */
    public ViewHolder setRadioButton(int resId, String text, View.OnClickListener listener) {
        return setRadioButton(resId, text, false, listener);
    }

    /**
     * 设置是否选中和是否selected
     *
     * @param resId
     * @param isCheck
     * @return
     */
    public ViewHolder setRadioButton(int resId, Boolean isCheck, boolean select) {
        // isCheck is unboxed here as well, so it must not be null.
        RadioButton radionButton = getView(resId);
        radionButton.setChecked(isCheck);
        radionButton.setSelected(select);
        radionButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置是否选中和点击事件
     *
     * @param resId
     * @param isCheck
     * @param
     * @return
     */
    public ViewHolder setRadioButton(int resId, Boolean isCheck, OnClickListener listener) {
        return setRadioButton(resId, "", isCheck, listener);
    }

    /**
     * 设置是否选中、对应的文字和点击事件
     *
     * @param resId
     * @param text
     * @param isCheck
     * @return
     */
    public ViewHolder setRadioButton(int resId, String text, boolean isCheck, OnClickListener listener) {
        // The OnClickListener overloads with text resolve here. A click listener is not triggered
        // by the setChecked call below.
        RadioButton radionButton = getView(resId);
        radionButton.setText(text);
        radionButton.setChecked(isCheck);
        radionButton.setVisibility(View.VISIBLE);
        if (null != listener) {
            radionButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置checkbox选中状态
     *
     * @param resId
     * @return
     */
    public ViewHolder setCheckBox(int resId, boolean isCheck) {
        CheckBox checkBox = getView(resId);
        checkBox.setChecked(isCheck);
        return this;
    }

    /**
     * 设置checkbox选中状态监听
     *
     * @param resId
     * @return
     */
    public ViewHolder setCheckBox(int resId, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        CheckBox checkBox = getView(resId);

        // A null listener leaves the existing one in place; it is not removed.
        if (null != checkedChangeListener) {
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        return this;
    }

    /**
     * 设置ImageView上的image
     *
     * @param resId
     * @param imageResId
     * @return
     */
    public ViewHolder setImageResource(int resId, int imageResId) {
        return setImageResource(resId, imageResId, null);
    }

    /**
     * 设置ImageView上的image和隐藏显示
     *
     * @param resId
     * @param imageResId
     * @return
     */
    public ViewHolder setImageResourceVisible(int resId, int imageResId, boolean isShow) {
        ImageView imageView = getView(resId);
        imageView.setImageResource(imageResId);
        imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置ImageView上的image和点击事件
     *
     * @param resId
     * @param imageResId
     * @return
     */
    public ViewHolder setImageResource(int resId, int imageResId, View.OnClickListener onClickListener) {
        ImageView imageView = getView(resId);
        imageView.setImageResource(imageResId);
        if (null != onClickListener) {
            imageView.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置ImageView上的bitmap
     *
     * @param resId
     * @param bitmap
     * @return
     */
    public ViewHolder setImageBitmap(int resId, Bitmap bitmap) {
        ImageView imageView = getView(resId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置ImageView的imgAddress
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setImageByUrl(int resId, String imgAddress) {
        return setImageByUrl(resId, imgAddress, true, null);
    }

    /**
     * 设置ImageView的imgAddress
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setImageByUrl(int resId, String imgAddress, View.OnClickListener listener) {
        return setImageByUrl(resId, imgAddress, true, listener);
    }


    /**
     * 设置ImageView的图片源
     *
     * @param image
     * @param imgAddress
     * @return
     */
    public ViewHolder setImageByUrl(ImageView image, String imgAddress, View.OnClickListener listener) {
        // No null check on image, so the caller must pass a view that exists.
        ImgLoadUtils.load(context, image, imgAddress);
        if (null != listener) {
            image.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 评价
     *
     * @param viewId
     * @param level
     * @return
     */
    public ViewHolder setRatingBar(int viewId, int level) {
        RatingBar ratingBar = getView(viewId);
        // The int level becomes a float rating, so half-step ratings cannot be set through this
        // method.
        ratingBar.setRating(level);
        return this;
    }

    /**
     * 设置ImageView的imgAddress
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setCirclyImageByUrl(int resId, String imgAddress) {

        return setCirclyImageByUrl(resId, imgAddress, null);

    }

    /**
     * 设置ImageView的imgAddress
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setCirclyImageByUrl(int resId, String imgAddress, View.OnClickListener listener) {
        CircleImageView image = getView(resId);
        boolean isEmptyAddress = TextUtils.isEmpty(imgAddress);
        // An empty or null address is replaced with the address of the default_bg drawable, so the
        // view never keeps the previous row's image.
        if (isEmptyAddress) {
            // 地址为空时使用默认图片
            imgAddress = LoadLocalImageUtil.displayFromDrawable(R.drawable.default_bg);
        }
        ImgLoadUtils.load(context, image, imgAddress);
        if (null != listener) {
            image.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置ImageView的imgAddress
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setCirclyImageByUrl(int resId, String imgAddress, int length) {
        CircleImageView image = getView(resId);
        // The length is used as a pixel size for both sides. The parent must be a FrameLayout,
        // because these params replace the view's own.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(length, length);
        image.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(imgAddress)) {
        }

        ImgLoadUtils.load(context, image, imgAddress);
        return this;
    }


    /**
     * 设置ImageView的imgAddress
     *
     * @param resId
     * @param imgAddress
     * @param isShow
     * @return
     */
    public ViewHolder setImageByUrl(int resId, String imgAddress, boolean isShow) {
        return setImageByUrl(resId, imgAddress, isShow, null);
    }

    /**
     * 设置ImageView的image和点击事件
     *
     * @param resId
     * @param imgAddress
     * @param isShow
     * @return
     */
    public ViewHolder setImageByUrl(int resId, String imgAddress, boolean isShow, View.OnClickListener listener) {
        ImageView image = getView(resId);
        if (null != image) {
            // The image is loaded even when isShow is false, so a hidden view still gets the new
            // image.
            image.setVisibility(isShow ? View.VISIBLE : View.GONE);
            ImgLoadUtils.load(context, image, imgAddress);

            if (null != listener) {
                image.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * 设置ImageView的imgAddress(圆角)
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setRoundedCornersImageByUrl(int resId, String imgAddress) {
        return setRoundedCornersImageByUrl(resId, imgAddress, true, null);
    }

    /**
     * 设置ImageView的imgAddress(圆角)
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setRoundedCornersImageByUrl(int resId, String imgAddress, boolean isShow) {
        return setRoundedCornersImageByUrl(resId, imgAddress, isShow, null);
    }

    /**
     * 设置ImageView的imgAddress(圆角)
     *
     * @param resId
     * @param imgAddress
     * @return
     */
    public ViewHolder setRoundedCornersImageByUrl(int resId, String imgAddress, boolean isShow, View.OnClickListener listener) {
        ImageView image = getView(resId);
        if (null != image) {
            image.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // An empty address skips the load, so a recycled view keeps the image it already had.
            if (!TextUtils.isEmpty(imgAddress)) {
                ImgLoadUtils.loadRoundedCorners(context, image, imgAddress);
            }
            if (null != listener) {
                image.setOnClickListener(listener);
            }
        }
        return this;
    }


    public void setImgLoadMode() {
    }

    /**
     * This is the position the row was last bound to; get() updates it when a row is reused.
     */
    public int getPosition() {
        return mPosition;
    }


}
