/*
 * Stacks a behind frame under an above frame. slide is the only place that changes open: when
 * opening it fades in the menu and notifies the listener, then it animates the above frame's
 * translation. dispatchDraw repaints the shadow at that frame's current left edge, so k, b and j
 * should run before the first slide.
 */
package com.callenia.apk.manager.ui.widget.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callenia.apk.manager.R;

/**
 * Holds the menu behind and the content in front. Opening slides the content right, leaving the
 * behind offset of it visible, with the shadow drawn at its left edge.
 */
public class SlidingMenu extends FrameLayout {
    /**
     * Called on every slide toward the menu, even when the menu is already open.
     */
    public interface e {
        void a();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final GestureDetector flings;
    private Drawable shadow;
    private int shadowWidth;
    private int offset;
    /**
     * Opening starts the menu at alpha 1 - fadeDegree and animates it to 1; for example, 0.35
     * starts it at 0.65.
     */
    private float fadeDegree;
    private int touchMode;
    private e openListener;
    /**
     * Set as soon as a slide starts, so it already shows the target while the animation runs.
     */
    private boolean open;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind);
        addView(above);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Ignores flings that start left of the content's edge, on the exposed menu, and
                // flings that are mostly vertical.
                if (down == null || down.getX() < above.getTranslationX()
                        || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                slide(velocityX > 0);
                return true;
            }
        });
    }

    public void setMenu(View view) {
        behind.addView(view);
    }

    public void setContent(View view) {
        above.addView(view);
    }

    public void k() {
        shadowWidth = getResources().getDimensionPixelSize(R.dimen.slidingmenu_shadow_width);
    }

    public void b(int drawableRes) {
        shadow = getContext().getDrawable(drawableRes);
    }

    /**
     * The behind frame's right margin equals offset, so the menu fills exactly the part that the
     * open content uncovers.
     */
    public void j() {
        offset = getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset);
        ((ViewGroup.MarginLayoutParams) behind.getLayoutParams()).rightMargin = offset;
        behind.requestLayout();
    }

    public void a(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void a(int touchMode) {
        this.touchMode = touchMode;
    }

    public void a(e listener) {
        openListener = listener;
    }

    public boolean h() {
        return !open;
    }

    public void d() {
        slide(false);
    }

    public void g() {
        slide(!open);
    }

    private void slide(boolean toMenu) {
        open = toMenu;
        if (toMenu) {
            behind.setAlpha(1 - fadeDegree);
            behind.animate().alpha(1);
            if (openListener != null) {
                openListener.a();
            }
        }
        // The open target is width minus offset: width 1080 and offset 120 give 960, leaving 120
        // pixels of content. Invalidating on each frame reruns dispatchDraw, so the shadow follows
        // the edge.
        above.animate().translationX(toMenu ? getWidth() - offset : 0)
                .setUpdateListener(animation -> invalidate());
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchMode == 1) {
            flings.onTouchEvent(event);
        }
        // Returning true in mode 1 keeps the rest of the gesture coming to this view even when no
        // child took the down event.
        return super.dispatchTouchEvent(event) || touchMode == 1;
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null) {
            // At translation 960 and shadow width 16, the shadow spans x 944 to 960; when closed,
            // it sits off screen at -16 to 0.
            int left = (int) above.getTranslationX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }
}
