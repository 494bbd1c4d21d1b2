package com.veltalin.layeredimageview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

public final class HitTestUtil {

    private HitTestUtil() {
    }

    /**
     * The topmost visible view under (x, y), in the group's coordinates, whose class is one of
     * the given classes; children are searched from the last drawn, nested groups included.
     */
    public static View findPickView(ViewGroup group, int x, int y, Set<Class<?>> classes) {
        Rect bounds = new Rect();
        // Children are walked in reverse because later children draw on top, so they win where
        // views overlap.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            child.getHitRect(bounds);
            if (!bounds.contains(x, y)) {
                continue;
            }
            if (child instanceof ViewGroup) {
                // Shifts into the child's own coordinates. getX includes any translation and is
                // truncated to int.
                View inner = findPickView((ViewGroup) child, x - (int) child.getX(), y - (int) child.getY(), classes);
                if (inner != null) {
                    return inner;
                }
            }
            // The class must match exactly; subclasses of a listed class are not picked.
            if (classes.contains(child.getClass())) {
                return child;
            }
        }
        return null;
    }

    /**
     * The signed angle in degrees, within -180..180, that turns the direction from center to
     * from onto the direction from center to to; positive is clockwise on screen.
     */
    public static float angleDelta(PointF from, PointF to, PointF center) {
        double start = Math.atan2(from.y - center.y, from.x - center.x);
        double end = Math.atan2(to.y - center.y, to.x - center.x);
        double degrees = Math.toDegrees(end - start);
        // The difference of two atan2 values spans -360..360 and is folded into -180..180. For
        // example, 170 to -170 gives -340, which folds to 20.
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
