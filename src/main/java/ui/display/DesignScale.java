/*
 * Converts design units to pixels through ScreenUtils.designToPx, using a stored application
 * context and the public designWidth, so setContext must run before the first dpToPx.
 */
package ui.display;

import android.content.Context;

public class DesignScale {
	
	/** 
	 * 根据设计尺寸进行填写
	 * <br>可以在应用程序初始化的代码中覆盖原内容
	 */
	public static int designWidth = 381;
	
	public static void setContext(Context context) {

		if(context != null && (appContext == null || appContext != context.getApplicationContext())) {
			appContext = context.getApplicationContext();
		}
	}
	
	public static int dpToPx(int dp) {
		
		// The context is read only while ScreenUtils has no cached screen size, so in practice
		// only on the first conversion.
		return ScreenUtils.designToPx(appContext, designWidth, dp);
	}
	
	private static Context appContext;
}
