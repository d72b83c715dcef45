/*
 * Inflates a fixed title bar layout into itself and exposes chainable setters for its three areas:
 * a left icon and text, a centre title with subtitle and image, and right-side icons and texts.
 * The child views are looked up only once, in onFinishInflate, and kept in fields that every
 * setter relies on, so no setter works until inflation has run. Each setter shows or hides views,
 * sets text, colors or drawables, and may attach click listeners. The two-target setters pass
 * clicks through one TitltClick, sending one view to clickLeft and the other to clickRight.
 */
package com.lb.baselib.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lb.baselib.R;
import com.lb.baselib.utils.Lg;

public class TitleLayout extends LinearLayout {




    /**
     * These public views stay null until onFinishInflate calls initView; after that, callers may
     * also reach them directly.
     */
    public ImageView back_iv;
    public ImageView right_iv;
    public ImageView right_left_iv;
    public ImageView title_iv;
    public TextView  title_tv;
    public TextView left_tv;
    public TextView right_tv;
    public TextView right_sub_tv;
    public TextView left_sub_tv;
    public TextView subtitle_tv;

    /**
     * These two groups are only shown or hidden as whole groups, by the visibility setters.
     */
    View right_sub_layout;
    View right_layout;


    /**
     * Holds the inflate result; clickRight_iv(int, OnClickListener) checks it for null to see
     * whether inflation has happened.
     */
    View titleView;
    /**
     * Kept so that initView and the string-id overloads can resolve resources.
     */
    Context context;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; no children exist yet, so any setter called at this point would hit
     * null fields.
     */
    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the view's own XML has been inflated; a TitleLayout created in code with
        // new never gets this callback, so its view fields stay null.
        initView(context);
    }

    View title_root_layout;


    private void initView(Context context) {
        // Passing this as the root attaches title_layout's views as children of this LinearLayout,
        // and the call returns this same view, so titleView is non-null from here on.
        titleView = LayoutInflater.from(context).inflate(R.layout.title_layout, this);
        title_root_layout = findViewById(R.id.title_root_layout);
        title_tv = findViewById(R.id.title_tv);
        subtitle_tv = findViewById(R.id.subtitle_tv);
        left_tv = findViewById(R.id.left_tv);
        back_iv = findViewById(R.id.back_iv);
        title_iv = findViewById(R.id.title_iv);

        right_tv = findViewById(R.id.right_tv);
        right_sub_tv = findViewById(R.id.right_sub_tv);
        right_iv = findViewById(R.id.right_iv);
        right_left_iv = findViewById(R.id.right_left_iv);
        right_sub_layout = findViewById(R.id.right_sub_layout);
        right_layout = findViewById(R.id.right_layout);
        // Gives left_tv an empty click listener, which also makes it clickable; any later setter
        // with a non-null listener replaces it.
        setClick();
    }


    /**
     * The argument goes to setBackgroundResource, so it is a resource id rather than a color
     * value; 0 keeps the current background.
     */
    public TitleLayout setTitleBg(int color) {
        if (color != 0) {
            title_root_layout.setBackgroundResource(color);
        }
        return this;
    }

    /**
     * Makes title_iv visible before setting the image, so this also shows a hidden title image.
     */
    public TitleLayout setTitleImageResource(int image) {
        title_iv.setVisibility(VISIBLE);
        title_iv.setImageResource(image);
        return this;
    }

    /**
     * Delegates with R.color.white as the text color.
     */
    public TitleLayout setTitleDrawableLeft(int image, String title){
        setTitleDrawableLeft(image,title,R.color.white);
        return this;
    }

    /**
     * Puts the drawable left of the title text at its intrinsic size; image has no 0 check here,
     * so it must name an existing drawable.
     */
    public TitleLayout setTitleDrawableLeft(int image,String title,int color){
        title_tv.setVisibility(View.VISIBLE);
        title_tv.setText(title);
        title_tv.setTextColor(getResources().getColor(color));
        Drawable drawable = getResources().getDrawable(image);
        title_tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    /**
     * 设置右边布局是否显示
     */
    public TitleLayout setRightMainLayoutIsVisiable(boolean isVisiable){
        right_layout.setVisibility(isVisiable?VISIBLE:GONE);
        return this;
    }

    /**
     * Applies the same flag to both the main and the sub right-side groups.
     */
    public TitleLayout setRightLayoutIsVisiable(boolean isVisiable){
        setRightMainLayoutIsVisiable(isVisiable);
        setRightSubLayoutIsVisiable(isVisiable);
        return this;
    }
    public TitleLayout setRightSubLayoutIsVisiable(boolean isVisiable){
        right_sub_layout.setVisibility(isVisiable?VISIBLE:GONE);
        return this;
    }

    /**
     * True maps to VISIBLE and false to GONE, not INVISIBLE, so a hidden view gives up its space
     * in the row.
     */
    public TitleLayout setViewIsVisiable(View view,boolean isVisiable){
        view.setVisibility(isVisiable?VISIBLE:GONE);
        return this;
    }



    private void setClick() {
        left_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

    }

    /**
     * Defaults are colorRes 0, which keeps the current color, and a size of 16, which setTextSize
     * reads as scaled pixels.
     */
    public TitleLayout setTitle(Object title) {
        return setTitle(title,0,16);
    }
    /**
     * A zero fontSize or colorRes keeps the current value. A non-empty String is set as text, and
     * an Integer is used as a string resource id through setText(int); other types leave the text
     * as it is. A null title hides title_tv, but a non-null title never makes it visible again.
     */
    public TitleLayout setTitle(Object title,int colorRes,float fontSize) {
        if (fontSize != 0) {
            title_tv.setTextSize(fontSize);
        }
        if (colorRes != 0) {
            title_tv.setTextColor(getResources().getColor(colorRes));
        }
        if (title!=null) {
            if (title instanceof String) {
                if (!TextUtils.isEmpty(title.toString()))
                    title_tv.setText(title.toString());
            } else if (title instanceof Integer) {
                title_tv.setText((int)title);
            }
        }else {
            title_tv.setVisibility(GONE);
        }
        return this;
    }

    /**
     * The CharSequence overloads turn a null or empty title into "" and default the color to
     * white; a drawableId of 0 means no drawable.
     */
    public TitleLayout clickLeft_tvDrawable(CharSequence title, OnClickListener listener) {
        clickLeft_tvDrawable(0,!TextUtils.isEmpty(title)?title.toString():"",R.color.white,listener);
        return this;
    }



    public TitleLayout clickLeft_tvDrawable(int drawableId, CharSequence title) {
        clickLeft_tvDrawable(drawableId,!TextUtils.isEmpty(title)?title.toString():"",R.color.white);
        return this;
    }


    public TitleLayout clickLeft_tvDrawable(int drawableId, CharSequence title, OnClickListener listener) {
        clickLeft_tvDrawable(drawableId,!TextUtils.isEmpty(title)?title.toString():"",R.color.white,listener);
        return this;
    }

    /**
     * A colorId of 0 is replaced with white; the listener is passed as null, so any existing
     * left_tv listener stays.
     */
    public TitleLayout clickLeft_tvDrawable(int drawableId, String title, int colorId) {
        clickLeft_tvDrawable(drawableId,!TextUtils.isEmpty(title)?title.toString():"",colorId==0?R.color.white:colorId,null);
        return this;
    }


    /**
     * Switches the left area from icon to text: back_iv is hidden and left_tv shown, with the
     * drawable on its left. A drawableId of 0 passes null, which removes any drawable left_tv
     * already had.
     */
    public TitleLayout clickLeft_tvDrawable(int drawableId, String title, int colorId,OnClickListener listener) {
        back_iv.setVisibility(View.GONE);
        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText(title);
        left_tv.setTextColor(getResources().getColor(colorId));
        Drawable drawable =drawableId!=0 ?getResources().getDrawable(drawableId):null;
        // Logs whether a drawable was resolved.
        Lg.e("--drawable==null))--"+(drawable==null));
        left_tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (listener!=null){
            left_tv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Unlike the overload above, this leaves back_iv alone, and drawableLeft puts the drawable on
     * the left (true) or the right (false); colorId is used as given, with no fallback for 0.
     */
    public TitleLayout clickLeft_tvDrawable(int drawableId, boolean drawableLeft,String title, int colorId,View.OnClickListener listener) {
        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText(title);
        left_tv.setTextColor(getResources().getColor(colorId));
        Drawable drawable =drawableId!=0 ?getResources().getDrawable(drawableId):null;
        Lg.e("--drawable==null))--"+(drawable==null));
        if (drawableLeft)
            left_tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        else {
            left_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (listener!=null){
            left_tv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * info must be non-null, because toString is called on it directly.
     */
    public TitleLayout setTitleDrawable(int drawableId, CharSequence info){
        setTitleDrawable(drawableId,info.toString(),R.color.white);
        return this;
    }

    /**
     * Puts the drawable right of the title text; a drawableId of 0 removes any existing compound
     * drawable.
     */
    public TitleLayout setTitleDrawable(int drawableId,String info ,int color){
        title_tv.setVisibility(View.VISIBLE);
        title_tv.setText(info);
        title_tv.setTextColor(getResources().getColor(color));
        Drawable drawable =drawableId!=0 ?getResources().getDrawable(drawableId):null;
        Lg.e("--drawable==null))--"+(drawable==null));
        title_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public TitleLayout setSubTitle(Object title) {
       return setSubTitle(title,0);
    }
    /**
     * Same String and Integer rules as setTitle, except that a non-null title makes subtitle_tv
     * visible again.
     */
    public TitleLayout setSubTitle(Object title ,int colorRes) {
        if (colorRes != 0) {
            subtitle_tv.setTextColor(getResources().getColor(colorRes));
        }
        if (title!=null) {
            subtitle_tv.setVisibility(View.VISIBLE);
            if (title instanceof String) {
                if (!TextUtils.isEmpty(title.toString()))
                    subtitle_tv.setText(title.toString());
            } else if (title instanceof Integer) {
                subtitle_tv.setText((int) title);
            }
        }else {
            subtitle_tv.setVisibility(GONE);
        }
        return this;
    }

    public TitleLayout hideBack_iv() {
        back_iv.setVisibility(View.GONE);
        return this;
    }

    /**
     * Shows back_iv and attaches the listener.
     */
    public TitleLayout clickBack_iv(OnClickListener clickListener) {
        clickBack_iv(true, clickListener);
        return this;
    }

    /**
     * Returns void, so it ends a call chain; a null listener keeps the one already set.
     */
    public void clickBack_iv(boolean isVisiable, OnClickListener clickListener) {
        back_iv.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        if (clickListener != null) {
            back_iv.setOnClickListener(clickListener);
        }
    }

    /**
     * Leaves back_iv's visibility alone, so the icon stays hidden after hideBack_iv.
     */
    public TitleLayout clickLeft_iv(int drawableId, OnClickListener clickListener) {
        if (drawableId != 0) {
            back_iv.setImageResource(drawableId);
        }
        if (clickListener != null) {
            back_iv.setOnClickListener(clickListener);
        }
        return this;
    }

    public TitleLayout clickLeft_iv(int drawableId,boolean isVisiable, OnClickListener clickListener) {
        back_iv.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        if (drawableId != 0) {
            back_iv.setImageResource(drawableId);
        }
        if (clickListener != null) {
            back_iv.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * Changes only right_iv; the other right-side views are left as they are.
     */
    public TitleLayout clickRight_iv(int drawable,boolean isVisiable, OnClickListener clickListener) {

        right_iv.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        if (drawable != 0) {
            right_iv.setImageResource(drawable);
        }
        if (clickListener != null) {
            right_iv.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * A drawable of 0 keeps right_iv's current image.
     */
    public TitleLayout clickRight_iv(OnClickListener clickListener) {
        return clickRight_iv(0, clickListener);
    }

    /**
     * Leaves right_iv as the only visible right-side view by hiding right_tv, right_sub_tv and
     * right_left_iv. If titleView is null it returns null instead of this, so a chained call after
     * it would throw.
     */
    public TitleLayout clickRight_iv(int drawable, OnClickListener clickListener) {
        if (titleView == null)
            return null;
        if (drawable != 0) {
            right_iv.setImageResource(drawable);
        }

        right_tv.setVisibility(View.GONE);
        right_sub_tv.setVisibility(View.GONE);
        right_iv.setVisibility(View.VISIBLE);
        right_left_iv.setVisibility(View.GONE);
        if (clickListener != null) {
            right_iv.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * Shows two icons on the right: right_left_iv reports to clickLeft and right_iv to clickRight.
     * Both drawable ids are used without a 0 check.
     */
    public TitleLayout clickRight_iv(int drawableLeft, int drawableRight, TitltClick titltClick) {

        right_iv.setImageResource(drawableRight);
        right_iv.setVisibility(VISIBLE);
        right_left_iv.setVisibility(VISIBLE);
        right_left_iv.setImageResource(drawableLeft);
        if (titltClick != null) {
            // One TitltClick serves both listeners; each call gets this layout and the view that
            // was clicked.
            right_left_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickLeft(TitleLayout.this, v);
                }
            });

            right_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickRight(TitleLayout.this, v);
                }
            });
        }
        return this;
    }


    /**
     * The string-id overloads resolve the text through context.getString and then delegate.
     */
    public TitleLayout clickLeft_tv(int titleId, int color, OnClickListener clickListener) {
        return clickLeft_tv(context.getString(titleId), color, clickListener);
    }

    public TitleLayout clickLeft_tv(int titleId, OnClickListener clickListener) {
        return clickLeft_tv(context.getString(titleId), clickListener);
    }

    public TitleLayout clickLeft_tv(String title, OnClickListener clickListener) {

        clickLeft_tv(title, 0, clickListener);


        return this;
    }

    /**
     * A color of 0 keeps the current color; unlike clickRight_tv, this never changes left_tv's
     * visibility.
     */
    public TitleLayout clickLeft_tv(String title, int color, OnClickListener clickListener) {
        if (color != 0) {
            left_tv.setTextColor(getResources().getColor(color));
        }
        left_tv.setText(title);

        if (clickListener != null) {
            left_tv.setOnClickListener(clickListener);
        }

        return this;
    }

    public TitleLayout clickRight_tv(int titleId, OnClickListener clickListener) {
        return clickRight_tv(context.getString(titleId), clickListener);
    }

    public TitleLayout clickRight_tv(int titleId, int color, OnClickListener clickListener) {
        return clickRight_tv(context.getString(titleId), color, clickListener);
    }

    public TitleLayout clickRight_tv(String title, OnClickListener clickListener) {

        return clickRight_tv(title, 0, clickListener);
    }

    /**
     * Keeps right_tv's current text and sets the color to R.color.blue_4259ED.
     */
    public TitleLayout clickRight_tv(OnClickListener clickListener) {
        return clickRight_tv(right_tv.getText().toString(), R.color.blue_4259ED, clickListener);
    }

    /**
     * Makes right_tv visible on every call, even when title is empty.
     */
    public TitleLayout clickRight_tv(String title, int color, OnClickListener clickListener) {
        if (color != 0) {
            right_tv.setTextColor(getResources().getColor(color));
        }
        right_tv.setText(title);
        right_tv.setVisibility(VISIBLE);

        if (clickListener != null) {
            right_tv.setOnClickListener(clickListener);
        }

        return this;
    }




    /**
     * back_iv reports to clickLeft and right_iv to clickRight; the visibility of neither view
     * changes.
     */
    public TitleLayout clickLeftAndRight_iv(int drawableLeft, int drawableRight, TitltClick titltClick) {

        back_iv.setImageResource(drawableLeft);
        right_iv.setImageResource(drawableRight);
        if (titltClick != null) {
            back_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickLeft(TitleLayout.this, v);
                }
            });

            right_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickRight(TitleLayout.this, v);
                }
            });
        }
        return this;
    }

    /**
     * right_tv's text is set but its visibility is not, so the text shows only if right_tv is
     * already visible.
     */
    public TitleLayout clickRight(int drawableLeft, String text, TitltClick titltClick) {

        right_left_iv.setVisibility(VISIBLE);
        right_left_iv.setImageResource(drawableLeft);
        right_tv.setText(text);
        if (titltClick != null) {
            right_left_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickLeft(TitleLayout.this, v);
                }
            });

            right_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickRight(TitleLayout.this, v);
                }
            });
        }
        return this;
    }



    /**
     * title goes to right_sub_tv, which reports to clickLeft, and title2 goes to right_tv, which
     * reports to clickRight; both right-side icons are hidden.
     */
    public  TitleLayout clickRight_2tv(String title,String title2, TitltClick titltClick){
        right_sub_tv.setText(title);
        right_tv.setText(title2);
        right_tv.setVisibility(VISIBLE);
        right_sub_tv.setVisibility(VISIBLE);
        right_iv.setVisibility(GONE);
        right_left_iv.setVisibility(GONE);
        if (titltClick != null) {
            right_sub_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickLeft(TitleLayout.this, v);
                }
            });

            right_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickRight(TitleLayout.this, v);
                }
            });
        }
        return this;
    }

    /**
     * 左边的图标和右边的文字
     */
    public TitleLayout clickLeft_iv_right_tv(int drawableLeft,int right,TitltClick click){
        // Resolves right as a string resource id before delegating.
        return clickLeft_iv_right_tv(drawableLeft,context.getString(right),click);
    }
    /**
     * back_iv reports to clickLeft and right_tv to clickRight; visibility is changed for neither.
     */
    public TitleLayout clickLeft_iv_right_tv(int drawableLeft, String right, TitltClick titltClick) {
        back_iv.setImageResource(drawableLeft);
        right_tv.setText(right);
        if (titltClick != null) {
            back_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickLeft(TitleLayout.this, v);
                }
            });

            right_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickRight(TitleLayout.this, v);
                }
            });
        }
        return this;
    }


    /**
     * Both targets sit on the left, yet clicks on left_tv are reported through clickRight; a
     * drawableLeft of 0 keeps back_iv's current image.
     */
    public TitleLayout clickLeft_iv_and_tv(int drawableLeft, String text, TitltClick titltClick) {

        if (drawableLeft!=0){
            back_iv.setImageResource(drawableLeft);
        }
        left_tv.setText(text);
        left_tv.setVisibility(View.VISIBLE);
        if (titltClick != null) {
            back_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickLeft(TitleLayout.this, v);
                }
            });

            left_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titltClick.clickRight(TitleLayout.this, v);
                }
            });
        }
        return this;
    }



}
