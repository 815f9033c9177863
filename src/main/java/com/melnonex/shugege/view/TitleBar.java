/*
 * Builds a title bar from titlebar_layout with a title, an optional back button and an optional
 * right-hand text, first filled from XML attributes with defaults and later changeable through the
 * public setters. The back button runs a listener set by the caller or, without one, cancels and
 * finishes the enclosing Activity. A posted task then pushes the bar view down by the status bar
 * height.
 */
package com.melnonex.shugege.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.util.StatusBarUtils;

public class TitleBar extends RelativeLayout {

    private TextView mTvTitle;
    private ImageView mBtnBack;
    private TextView mTvRight;

    private String mTitleText;
    private int mTitleTextColor;

    private String mRightText;
    private int mRightTextColor;

    private boolean mTitleBackEnable;
    private int mTitleBackImageResId;


    /**
     * When set, replaces the default back action entirely.
     */
    private OnViewClickListener mBackClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context)
                .inflate(R.layout.titlebar_layout, this);

        this.mTvTitle = findViewById(R.id.tv_title);
        this.mBtnBack = findViewById(R.id.iv_back);
        this.mTvRight = findViewById(R.id.tv_right);

        // The attributes are read into fields and the array recycled before use, so setViewData
        // can apply them through the same setters callers use.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);

        this.mTitleText = typedArray.getString(R.styleable.TitleBar_titleText);

        // Defaults: black title and right text, back button shown, ic_back_black as its icon;
        // title and right text default to null.
        this.mTitleTextColor = typedArray.getColor(
                R.styleable.TitleBar_titleTextColor,
                Color.BLACK);

        this.mTitleBackEnable = typedArray.getBoolean(R.styleable.TitleBar_titleBackEnable, true);

        this.mTitleBackImageResId = typedArray.getResourceId(
                R.styleable.TitleBar_titleBackImage,
                R.drawable.ic_back_black);
        //右按钮
        this.mRightText = typedArray.getString(R.styleable.TitleBar_rightText);


        this.mRightTextColor = typedArray.getColor(
                R.styleable.TitleBar_rightTextColor,
                Color.BLACK);


        typedArray.recycle();

        setViewData();
        setViewClickListener();

        // Posted so it runs after the view is attached and has layout params; only LinearLayout or
        // RelativeLayout params get the top margin, others are set back unchanged.
        post(new Runnable() {
            public void run() {
                int statusHeight = StatusBarUtils.getStatusHeight(getContext());

                View view = findViewById(R.id.titlebar);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = statusHeight;
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = statusHeight;
                }
                view.setLayoutParams(layoutParams);
            }
        });

    }

    private void setViewData() {

        this.setTitle(mTitleText);
        this.setTitleTextColor(mTitleTextColor);
        this.setTitleBackImageResId(mTitleBackImageResId);
        this.setTitleBackEnable(mTitleBackEnable);
        this.setRightText(mRightText);
        this.setRightTextColor(mRightTextColor);
    }

    /**
     * Walks the ContextWrapper chain, so an Activity wrapped in, say, a ContextThemeWrapper is
     * still found; null if the chain ends without one.
     */
    private Activity getActivity() {
        Context context = this.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setViewClickListener() {
        // OnViewClickListener drops back clicks within 500 ms of the last accepted one.
        this.mBtnBack.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.iv_back) {

                    if (mBackClickListener != null) {
                        // Called through onViewClick directly, so the caller's listener adds no
                        // second delay check.
                        mBackClickListener.onViewClick(v);
                        return;
                    }

                    Activity activity = getActivity();
                    if (activity != null) {

                        // RESULT_CANCELED with no data tells a caller waiting on a result that the
                        // screen was left by back.
                        activity.setResult(Activity.RESULT_CANCELED, null);
                        activity.finish();
                    }
                }
            }
        });
    }

    public void setTitle(String text) {
        this.mTvTitle.setText(text);
    }

    public void setTitleTextColor(@ColorInt int color) {
        this.mTvTitle.setTextColor(color);
    }

    public void setTitleBackEnable(boolean enable) {
        this.mBtnBack.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setTitleBackImageResId(int resId) {
        this.mBtnBack.setImageResource(resId);
    }

    public void setBackClickListener(OnViewClickListener listener) {
        this.mBackClickListener = listener;
    }


    public void setRightText(String text) {
        // Null or empty text hides the right view, so a bar without rightText shows none.
        this.mTvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        this.mTvRight.setText(text);
    }

    public void setRightTextColor(@ColorInt int color) {
        this.mTvRight.setTextColor(color);
    }

    public void setRightClickListener(OnViewClickListener listener) {
        // The listener goes straight onto the right text, whose visibility setRightText controls.
        this.mTvRight.setOnClickListener(listener);
    }

}
