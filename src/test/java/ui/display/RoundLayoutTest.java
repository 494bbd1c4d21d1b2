/*
 * Draws a RoundLayout that holds a full-size red child into a bitmap and samples single pixels.
 * This checks that the rounded clip follows later size changes and setRound changes.
 */
package ui.display;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundLayoutTest {

    /**
     * Each call measures and lays out at exactly size by size before drawing into a new
     * transparent bitmap, so a size change between calls takes effect.
     */
    private static int drawnAt(RoundLayout layout, int size, int x, int y) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void theClipFollowsANewSizeAndNewCorners() {
        RoundLayout layout = new RoundLayout(RuntimeEnvironment.getApplication());
        View child = new View(layout.getContext());
        child.setBackgroundColor(Color.RED);
        layout.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setRound(10);
        // With a radius of 10, the corner pixel lies outside the rounded clip and stays
        // transparent.
        assertEquals(Color.TRANSPARENT, drawnAt(layout, 100, 0, 0));
        assertEquals(Color.RED, drawnAt(layout, 100, 50, 50));
        // At size 200, the point (150, 100) is red, which it would not be if the clip still
        // matched the old 100 by 100 bounds.
        assertEquals(Color.RED, drawnAt(layout, 200, 150, 100));
        layout.setRound(0);
        // A radius of 0 gives square corners, so the corner pixel is drawn.
        assertEquals(Color.RED, drawnAt(layout, 200, 0, 0));
    }
}
