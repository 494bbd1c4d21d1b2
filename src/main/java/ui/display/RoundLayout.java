/*
 * A RelativeLayout that clips its children to a rounded rectangle. setCorners and onSizeChanged
 * both drop the cached Path. dispatchDraw then rebuilds the Path from the current width and height
 * and clips the canvas before the children draw. With no radii set, drawing is unclipped.
 */
package ui.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class RoundLayout extends RelativeLayout {

	public RoundLayout(Context context) {
		super(context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		if(radii != null) {
			// The path is built from the size at the next draw after new radii or a new size.
			if(clipPath == null) {
				int w = getWidth();
				int h = getHeight();
				clipPath = new Path();
				RectF rect = new RectF(0, 0, w, h);
				clipPath.addRoundRect(rect, radii, Path.Direction.CW);
			}
			canvas.clipPath(clipPath);
		}
		// Children are drawn after the clip, so their content is cut off at the rounded corners.
		super.dispatchDraw(canvas);
	}

	public void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {

		// Path.addRoundRect takes an x and y radius per corner, clockwise from top-left, so each
		// value is repeated; setCorners(8, 0, 0, 8) gives {8,8,0,0,0,0,8,8}.
		radii = new float[] { topLeft, topLeft, topRight, topRight, bottomRight, 
				bottomRight, bottomLeft, bottomLeft };
		clipPath = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		clipPath = null;
	}

	public void setRound(float radius) {

		setCorners(radius, radius, radius, radius);
	}

	private float[] radii;
	private Path clipPath;
}
