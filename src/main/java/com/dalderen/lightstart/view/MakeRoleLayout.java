package com.dalderen.lightstart.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.listener.MakeRoleItemClickListener;

/**
 * Draws one clickable box per accessibility node in App.mChildNodes at the node's screen bounds.
 * Each box keeps its node in the default tag and its list index under the R.id.btn_ok key.
 */
public class MakeRoleLayout extends FrameLayout implements View.OnClickListener {

    MakeRoleItemClickListener mMakeRoleItemClickListener;

    public MakeRoleLayout(@NonNull Context context) {
        super(context);
    }

    public MakeRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MakeRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MakeRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMakeRoleItemClickListener(MakeRoleItemClickListener makeRoleItemClickListener) {
        mMakeRoleItemClickListener = makeRoleItemClickListener;
    }

    /**
     * Drops all boxes and the current choice, then rebuilds. A null or empty node list leaves the
     * layout empty.
     */
    public void refreshUI() {
        removeAllViews();
        mChoosedIndex = -1;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        if (App.getInstance().mChildNodes != null && App.getInstance().mChildNodes.size() > 0) {
            for (int i = 0; i < App.getInstance().mChildNodes.size(); i++) {
                addItem(App.getInstance().mChildNodes.get(i), i);
            }
        }
    }

    /**
     * Null nodes add no box. Each box is inset 3 px per side: a node at (100,200)-(300,260) gives
     * a 194x54 box with margins (103,203).
     */
    private void addItem(AccessibilityNodeInfo info, int index) {
        if (info == null)
            return;
        Rect rect = new Rect();
        info.getBoundsInScreen(rect);
        LayoutParams layoutParams = new LayoutParams(rect.width() - 6,
                rect.height() - 6);
        layoutParams.leftMargin = rect.left + 3;
        layoutParams.topMargin = rect.top + 3;
        View child = new View(getContext());
        child.setBackgroundResource(R.drawable.role_item_bg);
        child.setTag(info);
        child.setTag(R.id.btn_ok, index);
        child.setOnClickListener(this);
        addView(child, layoutParams);
    }

    private int mChoosedIndex = -1;
    private int mStatusBarHeight = -1;

    @Override
    public void onClick(View v) {
        // The index is stored on click; the highlight only changes when updateUIByMakeRoleState
        // runs.
        mChoosedIndex = (int) v.getTag(R.id.btn_ok);

        if (mMakeRoleItemClickListener != null) {
            mMakeRoleItemClickListener.onRoleItemClicked(((AccessibilityNodeInfo) v.getTag()));
        }
    }

    /**
     * Builds boxes if there are none, then restyles by App state. IDLE only clears the choice,
     * PICKING_NO_PICK restores the normal background on every box, and PICKING_PICK_ONE highlights
     * the chosen box and clears the others. Other states change nothing.
     */
    public void updateUIByMakeRoleState() {
        if (getChildCount() == 0) {
            refreshUI();
        }
        if (getChildCount() == 0)
            return;
        if (App.getInstance().getMakeRoleState() == App.MAKE_ROLE_STATE.IDLE) {
            mChoosedIndex = -1;
            return;
        }
        if (App.getInstance().getMakeRoleState() == App.MAKE_ROLE_STATE.PICKING_NO_PICK) {
            mChoosedIndex = -1;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setBackgroundResource(R.drawable.role_item_bg);
            }
            return;
        }
        if (App.getInstance().getMakeRoleState() == App.MAKE_ROLE_STATE.PICKING_PICK_ONE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (mChoosedIndex == i) {
                    getChildAt(i).setBackgroundResource(R.drawable.role_item_checked_bg);
                } else {
                    getChildAt(i).setBackground(null);
                }
            }
            return;
        }
    }
}
