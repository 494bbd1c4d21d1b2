/*
 * Measures the screen in pixels and scales design values by its shorter side. getScreenSize
 * catches every failure and returns {0, 0} when nothing can be read. designToPx keeps the shorter
 * side in a static field and measures again only while that field is still 0.
 */
package ui.display;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {

	public static Object getSystemServiceSafe(Context context, String name) {
		try {
			return context.getSystemService(name);
		} catch (Throwable e) {
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	public static int[] getScreenSize(Context context) {
		WindowManager wm = null;
		try {
			wm = (WindowManager) getSystemServiceSafe(context, Context.WINDOW_SERVICE);
		} catch (Throwable e) {
		}
		if(wm == null) {
			return new int[] {0, 0};
		}
		Display display = null;
		try {
			display = wm.getDefaultDisplay();
		} catch (Throwable e) {
		}
		if(display != null) {
			int sdk = Build.VERSION.SDK_INT;
			try {
				// Below API 13 the display metrics give the size; on later versions getRealSize is
				// called through reflection.
				if(sdk < 13) {
					DisplayMetrics dm = new DisplayMetrics();
					display.getMetrics(dm);
					return new int[] {dm.widthPixels, dm.heightPixels};
				} else {
					Point point = new Point();
					Method method = display.getClass().getMethod("getRealSize", Point.class);
					method.setAccessible(true);
					method.invoke(display, point);
					return new int[] {point.x, point.y};
				}
			} catch (Throwable e) {
			}
		} else {
			// With no default display, the resource display metrics are the fallback.
			try {
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				return new int[] {dm.widthPixels, dm.heightPixels};
			} catch (Throwable e) {
			}
		}
		return new int[] {0, 0};
	}

	private static int screenMinSize = 0;

	// Scales a design-unit value to pixels using the shorter screen side
	public static int designToPx(Context context, int designWidth, int dp) {
		
		// A failed measurement leaves 0 here, so the next call measures again; until then every
		// result is 0.
		if(screenMinSize == 0) {
			int[] sreenSize = getScreenSize(context);
			screenMinSize = sreenSize[0] < sreenSize[1] ? sreenSize[0] : sreenSize[1];
		}
		// Rounds to the nearest pixel: with a 1080-pixel shorter side, design width 381 and dp 10,
		// 10 * 1080 / 381 = 28.35, plus 0.5 gives 28.
		return  (int)((float) dp * screenMinSize / designWidth + 0.5f);
	}
}
