/*
 * ScrollView that reports its scroll position to a listener and adds a rubber-band pull at both
 * ends. Touches are intercepted once the finger moves more than 5 px vertically from the down
 * point. While the view is at the top or bottom, onTouchEvent drags the first child by a sixth of
 * each move, and on release slides it back with an animation. After release a handler keeps
 * polling scrollY, so the listener also sees fling movement until it stops.
 */
package com.dalderen.lightstart.view.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private static final int size = 6;// 滚动距离的分母， 用于实现回弹的滚动距离
	private View inner;// 孩子View
	private float y;// 点击时y坐标
	private Rect normal = new Rect();// 矩形(这里只是个形式)
	
	/**
	 * Down position used only for the intercept threshold. y tracks the per-move delta separately.
	 */
	float downY=0;
	float moveY=0;

	public MyScrollView(Context context) {
		super(context);
	}
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			inner = getChildAt(0);// 获得第一个Child
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			downY=ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			
			if(ev.getY()!=downY){
				moveY=ev.getY();
				if(Math.abs(moveY-downY)>5){
					return true;// 并拦截触摸事件(不下发了)
				}
				
			}
			break;
			
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	// 滚动的回调接口
	private OnScrollListener onScrollListener;
	// 用于记录上次的滚动位置
	private int lastScrollY;
	// 设置滚动接口
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * Reschedules itself every 5 ms while scrollY keeps changing, so a fling is reported until two
	 * reads in a row match, and then it stops.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = MyScrollView.this.getScrollY();
			// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}
		}
	};

	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner == null) {
			return super.onTouchEvent(ev);
		} else {
			commOnTouchEvent(ev);
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Each touch event first reports the current scroll position and seeds lastScrollY, so the
	 * poll after release compares against it.
	 */
	public void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (onScrollListener != null) {
			lastScrollY = MyScrollView.this.getScrollY();
			onScrollListener.onScroll(lastScrollY);
		}
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 记录按下时的y坐标
			y = ev.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 隔20毫秒给handler发送消息
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			// 手指放开时恢复正常
			if (isNeedAnimation()) {
				animation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float nowY = ev.getY();
			// Positive when the finger moves up. For example, moving from 300 to 288 gives 12, and
			// the child shifts up by 12/6 = 2 px. Integer division drops moves under 6 px.
			int deltaY = (int) (y - nowY);// 滚动距离

			y = nowY;
			// 当滚动到最上或者最下时就会触发下面代码
			if (isNeedMove()) {
				// An empty rect means no drag offset is in effect. The first edge move only saves
				// the resting bounds, and the shift starts with the next move.
				if (normal.isEmpty()) {
					// 保存正常的布局位置
					normal.set(inner.getLeft(), inner.getTop(),
							inner.getRight(), inner.getBottom());
					return;
				}
				// 移动布局
				int yy = inner.getTop() - deltaY / size;
				inner.layout(inner.getLeft(), yy, inner.getRight(), inner.getBottom()-deltaY/size);
			}
			break;
		}
	
	}

	// 开启动画移动
	public void animation() {
		// 开启移动动画
		TranslateAnimation ta = new TranslateAnimation(0, 0,
				inner.getTop(), normal.top);
		ta.setDuration(200);
		// The animation runs from the shifted top back to the saved top while the child is laid
		// out at its saved bounds at once. Clearing normal then makes the next edge drag record
		// fresh bounds.
		inner.startAnimation(ta);
		// 设置回到正常的布局位置
		inner.layout(normal.left, normal.top, normal.right, normal.bottom);
		normal.setEmpty();

	}

	// 是否需要动画
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}

	// 是否需要移动布局
	public boolean isNeedMove() {
		// The pull applies at scrollY 0 (top) or at child height minus view height (bottom). A
		// child shorter than the view gives a negative offset, so only the top case can match.
		int offset = inner.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}

}
