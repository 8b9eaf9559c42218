// Replacement for the TapBarMenu library, which no registry here serves: own code written from the
// app's calls, which name its members by the short names of the library's published build.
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
    public static Interpolator a = new DecelerateInterpolator();

    /** The state: 1 open, 0 closed. */
    public int f;
    /** The bar as drawn now: left, right, top, bottom and corner radius. */
    public float[] d = new float[5];
    /** One animator for each value of d. */
    public ValueAnimator[] c_3 = new ValueAnimator[5];
    /** Plays the animators of c_3 together. */
    public AnimatorSet b = new AnimatorSet();
    /** The open bar's width and height. */
    public float i, j;
    /** The menu icon, drawn while the menu is closed. */
    public Drawable n;
    /** Where the bar sits in its parent: 3 at the bottom. */
    public int v = 3;
    /** The animation time in milliseconds. */
    public long h = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_VERTICAL);
        paint.setColor(0xFF37474F);
        n = context.getDrawable(android.R.drawable.ic_menu_more);
        for (int k = 0; k < c_3.length; k++) {
            final int index = k;
            c_3[k] = ValueAnimator.ofFloat(0, 0);
            c_3[k].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    d[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        b.playTogether(c_3);
        b.setDuration(h);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        b(false);
    }

    /** The bar closed: a circle as high as the bar, in its middle. */
    private float[] closed() {
        return new float[] {(i - j) / 2, (i + j) / 2, 0, j, j / 2};
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        i = width;
        j = height;
        d = f == 1 ? new float[] {0, i, 0, j, 0} : closed();
    }

    /** Closes the menu: hides the views it holds and animates the bar back to the round button. */
    public void a() {
        f = 0;
        b(false);
        float[] closed = closed();
        for (int k = 0; k < c_3.length; k++) {
            c_3[k].setFloatValues(d[k], closed[k]);
        }
        b.cancel();
        b.start();
    }

    /** Shows or hides the views that the bar holds. */
    public void b(boolean show) {
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(d[0], d[2], d[1], d[3], d[4], d[4], paint);
        if (f == 0) {
            int size = Math.min(n.getIntrinsicWidth(), (int) j);
            int left = (int) (i - size) / 2, top = (int) (j - size) / 2;
            n.setBounds(left, top, left + size, top + size);
            n.draw(canvas);
        }
    }
}
