// Stand-in for SlidingMenu of the SlidingMenu library (com.jeremyfeinstein.slidingmenu), written for this app's calls:
// a left and a right menu view lie behind the content; showing one slides the content aside (animated), the
// menu fades and scrolls in; a tap on the content left in view, or a swipe, slides it back.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Modes: menu on the left only (the default), or a left menu and a secondary right menu. */
	private static final int LEFT = 0;
	public static final int LEFT_RIGHT = 2;

	/** Touch modes above: swipes from the screen edges (0), from anywhere on the content (1), or none (2). */
	public static final int TOUCHMODE_MARGIN = 0;
	private static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout menu;
	private final FrameLayout secondaryMenu;
	private final FrameLayout content;
	private final int touchSlop;
	private final int marginWidth;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int secondaryBehindWidth = -1;
	private float fadeDegree;
	private boolean fadeEnabled;
	private float behindScrollScale;

	/** Content displacement in px: above 0 the left menu shows, below 0 the right one. */
	private float offset;
	private ValueAnimator animator;

	private float downX;
	private float downY;
	private float downOffset;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (48 * density);
		menu = new FrameLayout(context);
		secondaryMenu = new FrameLayout(context);
		content = new FrameLayout(context);
		TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		if (a.getDrawable(0) != null) {
			content.setBackground(a.getDrawable(0));
		} else {
			content.setBackgroundColor(Color.WHITE);
		}
		a.recycle();
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		applyOffset();
	}

	/** Puts the view the activity shows as its content on top. */
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Puts the view of the left menu behind the content. */
	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Inflates the layout of the right menu behind the content. */
	public void setSecondaryMenu(int layoutId) {
		secondaryMenu.removeAllViews();
		View view = LayoutInflater.from(getContext()).inflate(layoutId, secondaryMenu, false);
		secondaryMenu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (mode != LEFT_RIGHT && offset < 0) {
			moveTo(0, false);
		}
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	/** The width of content left in view when the left menu is open. */
	public void setBehindOffsetRes(int dimenId) {
		behindOffset = getContext().getResources().getDimensionPixelSize(dimenId);
		requestLayout();
	}

	public void setSecondaryBehindWidth(int width) {
		secondaryBehindWidth = width;
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		applyOffset();
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
		applyOffset();
	}

	/** How far the menu itself moves along with the content: 0 stands still, 1 moves as much. */
	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
		applyOffset();
	}

	private void showMenu() {
		moveTo(menuWidth(), true);
	}

	public void toggle() {
		if (offset == 0) {
			showMenu();
		} else {
			showContent();
		}
	}

	public void showSecondaryMenu(boolean animate) {
		if (mode == LEFT_RIGHT) {
			moveTo(-secondaryWidth(), animate);
		}
	}

	public void showContent() {
		moveTo(0, true);
	}

	private int menuWidth() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, width - behindOffset);
	}

	private int secondaryWidth() {
		return secondaryBehindWidth >= 0 ? secondaryBehindWidth : menuWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		((LayoutParams) menu.getLayoutParams()).width = Math.max(0, width - behindOffset);
		((LayoutParams) secondaryMenu.getLayoutParams()).width = secondaryBehindWidth >= 0 ? secondaryBehindWidth
				: Math.max(0, width - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void moveTo(float target, boolean animate) {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (!animate || offset == target) {
			offset = target;
			applyOffset();
			return;
		}
		animator = ValueAnimator.ofFloat(offset, target);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset = (Float) animation.getAnimatedValue();
				applyOffset();
			}
		});
		animator.start();
	}

	/** Places content and menus for the current offset. */
	private void applyOffset() {
		content.setTranslationX(offset);
		menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		secondaryMenu.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
		float leftShown = menuWidth() == 0 ? 0 : Math.min(1, offset / menuWidth());
		float rightShown = secondaryWidth() == 0 ? 0 : Math.min(1, -offset / secondaryWidth());
		menu.setTranslationX(-(1 - leftShown) * menuWidth() * behindScrollScale);
		secondaryMenu.setTranslationX((1 - rightShown) * secondaryWidth() * behindScrollScale);
		menu.setAlpha(fadeEnabled ? 1 - fadeDegree * (1 - leftShown) : 1);
		secondaryMenu.setAlpha(fadeEnabled ? 1 - fadeDegree * (1 - rightShown) : 1);
	}

	private boolean onContent(float x) {
		return x >= content.getLeft() + offset && x < content.getRight() + offset;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downOffset = offset;
			dragging = false;
			// while a menu is open, the content left in view closes it
			return offset != 0 && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY) && mayDrag()) {
				dragging = true;
				downX = event.getX();
			}
			return dragging;
		default:
			return false;
		}
	}

	private boolean mayDrag() {
		if (offset != 0) {
			return true;
		}
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		if (touchModeAbove == TOUCHMODE_MARGIN) {
			return downX < marginWidth || downX > getWidth() - marginWidth;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// no child took the touch: follow it when it may open or close a menu
			return offset != 0 ? onContent(event.getX()) : mayDrag();
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				float dx = event.getX() - downX;
				if (Math.abs(dx) > touchSlop && mayDrag()) {
					dragging = true;
					downX = event.getX();
				}
			}
			if (dragging) {
				float target = downOffset + event.getX() - downX;
				float min = mode == LEFT_RIGHT ? -secondaryWidth() : 0;
				offset = Math.max(min, Math.min(menuWidth(), target));
				applyOffset();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				showContent();
			} else if (offset > menuWidth() / 2f) {
				showMenu();
			} else if (offset < -secondaryWidth() / 2f) {
				showSecondaryMenu(true);
			} else {
				showContent();
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			moveTo(downOffset, true);
			return true;
		default:
			return true;
		}
	}
}
