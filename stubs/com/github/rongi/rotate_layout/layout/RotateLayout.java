// Stand-in for com.github.rongi.rotate_layout.layout.RotateLayout (the rotate-layout library is not
// available to this build). Written from the app's callers: a ViewGroup holding one child that it shows
// rotated by `angle` degrees (Android convention: positive = clockwise). For 90/270 the child is measured
// with width and height swapped; the child is laid out centred and turned with View.setRotation about its
// centre, so drawing, invalidation and touch hit-testing all follow the rotation. Angles that are not a
// multiple of 90 are drawn rotated but measured unswapped. No custom XML attributes.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {

    private int angle;

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        // attrs is only passed on here, so an angle given in XML stays 0, unlike the library,
        // which reads its angle attribute.
        super(context, attrs);
    }

    public int getAngle() {
        return angle;
    }

    /** Sets the rotation of the child in degrees (any value; normalised to 0..359). */
    public void setAngle(int angle) {
        int normalised = ((angle % 360) + 360) % 360;
        if (normalised == this.angle) return;
        this.angle = normalised;
        requestLayout();
        invalidate();
    }

    private boolean isSwapped() {
        return angle == 90 || angle == 270;
    }

    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChild();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int rotatedW = 0;
        int rotatedH = 0;
        if (child != null && child.getVisibility() != GONE) {
            LayoutParams lp = child.getLayoutParams();
            boolean swap = isSwapped();
            // The child's width runs along our height when turned by 90/270, and vice versa.
            int childWidthSpec = getChildMeasureSpec(swap ? heightMeasureSpec : widthMeasureSpec,
                    swap ? padV : padH, lp.width);
            int childHeightSpec = getChildMeasureSpec(swap ? widthMeasureSpec : heightMeasureSpec,
                    swap ? padH : padV, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            rotatedW = swap ? child.getMeasuredHeight() : child.getMeasuredWidth();
            rotatedH = swap ? child.getMeasuredWidth() : child.getMeasuredHeight();
        }
        int w = Math.max(rotatedW + padH, getSuggestedMinimumWidth());
        int h = Math.max(rotatedH + padV, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChild();
        if (child == null || child.getVisibility() == GONE) return;
        int innerW = (r - l) - getPaddingLeft() - getPaddingRight();
        int innerH = (b - t) - getPaddingTop() - getPaddingBottom();
        int cw = child.getMeasuredWidth();
        int ch = child.getMeasuredHeight();
        // Centre the unrotated child on our inner area; rotating it about its own centre then
        // makes its turned bounds line up with that area.
        int left = getPaddingLeft() + (innerW - cw) / 2;
        int top = getPaddingTop() + (innerH - ch) / 2;
        child.layout(left, top, left + cw, top + ch);
        child.setPivotX(cw / 2f);
        child.setPivotY(ch / 2f);
        if (child.getRotation() != angle) child.setRotation(angle);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
