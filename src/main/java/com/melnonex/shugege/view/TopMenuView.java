/*
 * Two-button toggle in a themed frame: one side is marked as selected with a theme-dependent thumb
 * drawable and white text, while the other has no background and black text. currentType records
 * the selected side; a click on the other side switches it and reports the new value to the
 * listener. changeTheme redraws the same selection with the drawables for the current theme type.
 */
package com.melnonex.shugege.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.util.AppThemeHelper;

public class TopMenuView extends RelativeLayout implements View.OnClickListener {

    public static final int LEFT_MENU = 1;
    public static final int RIGHT_MENU = 2;
    private TextView mTvLeft;
    private TextView mTvRight;
    private RelativeLayout rlRoot;
    private OnMenuClickListener onMenuClickListener;
    /**
     * Holds LEFT_MENU or RIGHT_MENU after a click; initView seeds it from the theme type, so theme
     * 1 starts on the left and theme 2 on the right.
     */
    private int currentType = LEFT_MENU;

    public TopMenuView(Context context) {
        this(context, null);
    }

    public TopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_top_menu, this);
        mTvLeft = findViewById(R.id.tv_left_menu);
        mTvRight = findViewById(R.id.tv_right_menu);
        rlRoot = findViewById(R.id.rl_root);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopMenuView);
        String leftMenu = typedArray.getString(R.styleable.TopMenuView_leftMenu);
        String rightMenu = typedArray.getString(R.styleable.TopMenuView_rightMenu);
        typedArray.recycle();
        // Empty or missing attributes keep whatever text the layout defines.
        if (!TextUtils.isEmpty(leftMenu)) {
            mTvLeft.setText(leftMenu);
        }
        if (!TextUtils.isEmpty(rightMenu)) {
            mTvRight.setText(rightMenu);
        }
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        currentType = AppThemeHelper.getThemeType();
        changeTheme();
    }

    @Override
    public void onClick(View view) {
        if (view == mTvLeft) {
            leftMenuClick();
        } else if (view == mTvRight) {
            rightMenuClick();
        }
    }

    /**
     * 左按钮被点击
     */
    public void leftMenuClick() {
        // Clicking the side already selected returns at once, with no redraw and no listener call.
        if (currentType == LEFT_MENU) {
            return;
        }
        currentType = LEFT_MENU;
        // Theme type 1 picks switch_custom_man_thumb; any other value picks switch_custom_thumb.
        int background = AppThemeHelper.getThemeType() == 1 ? R.drawable.switch_custom_man_thumb : R.drawable.switch_custom_thumb;

        mTvLeft.setBackgroundResource(background);
        mTvLeft.setTextColor(Color.parseColor("#FFFFFF"));
        // Resource 0 removes the background from the other side.
        mTvRight.setBackgroundResource(0);
        mTvRight.setTextColor(Color.parseColor("#000000"));
        // The listener is called without a null check, so setOnMenuClickListener must come before
        // the first switch.
        onMenuClickListener.onMenuClick(currentType);
    }

    /*
     * 右按钮被点击
     * */
    public void rightMenuClick() {
        if (currentType == RIGHT_MENU) {
            return;
        }
        currentType = RIGHT_MENU;
        int background = AppThemeHelper.getThemeType() == 1 ? R.drawable.switch_custom_man_thumb : R.drawable.switch_custom_thumb;
        mTvRight.setBackgroundResource(background);
        mTvRight.setTextColor(Color.parseColor("#FFFFFF"));

        mTvLeft.setBackgroundResource(0);
        mTvLeft.setTextColor(Color.parseColor("#000000"));
        onMenuClickListener.onMenuClick(currentType);
    }

    /**
     * 改变主题
     */
    public void changeTheme() {
        //背景
        int background = AppThemeHelper.getThemeType() == 1 ? R.drawable.bg_border_man_pink : R.drawable.bg_border_pink;
        //选中按钮背景
        int selectBg = AppThemeHelper.getThemeType() == 1 ? R.drawable.switch_custom_man_thumb : R.drawable.switch_custom_thumb;
        // Any currentType other than LEFT_MENU draws the right side as selected.
        if (currentType == LEFT_MENU) {
            mTvLeft.setBackgroundResource(selectBg);
            mTvLeft.setTextColor(Color.parseColor("#FFFFFF"));
            mTvRight.setBackgroundResource(0);
            mTvRight.setTextColor(Color.parseColor("#000000"));
        } else {
            mTvLeft.setBackgroundResource(0);
            mTvLeft.setTextColor(Color.parseColor("#000000"));
            mTvRight.setBackgroundResource(selectBg);
            mTvRight.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The frame background follows the same rule: theme type 1 uses bg_border_man_pink, others
        // bg_border_pink.
        rlRoot.setBackgroundResource(background);
    }


    /**
     * Reflects the last switch, or the value seeded from the theme type.
     */
    public int getCurrentType() {
        return currentType;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int currentType);
    }
}
