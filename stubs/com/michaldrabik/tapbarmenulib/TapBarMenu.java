// Replacement for the TapBarMenu library, which no registry here serves: own code written from the
// app's calls.
// Closed, it is a round button with the menu icon; open, the bar spreads to its full width and
// shows the views it holds.
package com.michaldrabik.tapbarmenulib;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {

    /** Eases the bar's move to its place in the parent. */
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /** The state: 1 open, 0 closed. */
    public int state;
    /** The bar as drawn now: left, right, top, bottom and corner radius. */
    public float[] bar = new float[5];
    /** One animator for each value of bar. */
    public ValueAnimator[] barAnimators = new ValueAnimator[5];
    /** Plays the barAnimators together. */
    public AnimatorSet animatorSet = new AnimatorSet();
    /** The open bar's width and height. */
    public float width, height;
    /** The menu icon, drawn while the menu is closed. */
    public Drawable iconDrawable;
    /** Where the bar sits in its parent: 3 at the bottom. */
    public int menuAnchor = 3;
    /** The animation time in milliseconds. */
    public long animationDuration = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TapBarMenu(Context context, AttributeSet attrs) {
        // The library reads its color, icons and timing from custom XML attributes; this stub
        // passes attrs only to LinearLayout, so they are ignored.
        super(context, attrs);
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_VERTICAL);
        paint.setColor(0xFF37474F);
        iconDrawable = context.getDrawable(android.R.drawable.ic_menu_more);
        for (int k = 0; k < barAnimators.length; k++) {
            final int index = k;
            barAnimators[k] = ValueAnimator.ofFloat(0, 0);
            barAnimators[k].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bar[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animatorSet.playTogether(barAnimators);
        animatorSet.setDuration(animationDuration);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showIcons(false);
    }

    /** The bar closed: a circle as high as the bar, in its middle. */
    private float[] closed() {
        return new float[] {(width - height) / 2, (width + height) / 2, 0, height, height / 2};
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.width = width;
        this.height = height;
        bar = state == 1 ? new float[] {0, width, 0, height, 0} : closed();
    }

    /** Closes the menu: hides the views it holds and animates the bar back to the round button. */
    public void close() {
        state = 0;
        showIcons(false);
        float[] closed = closed();
        for (int k = 0; k < barAnimators.length; k++) {
            barAnimators[k].setFloatValues(bar[k], closed[k]);
        }
        animatorSet.cancel();
        animatorSet.start();
    }

    /** Shows or hides the views that the bar holds. */
    public void showIcons(boolean show) {
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bar[0], bar[2], bar[1], bar[3], bar[4], bar[4], paint);
        if (state == 0) {
            int size = Math.min(iconDrawable.getIntrinsicWidth(), (int) height);
            int left = (int) (width - size) / 2, top = (int) (height - size) / 2;
            iconDrawable.setBounds(left, top, left + size, top + size);
            iconDrawable.draw(canvas);
        }
    }
}
