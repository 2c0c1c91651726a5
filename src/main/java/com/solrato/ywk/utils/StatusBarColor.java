/*
 * Sets the status bar colour and icon shade per API level, using the StatusBarUtil library, window
 * flags and, below M, a reflective MIUI call. setStatusBarWhite relies on the boolean from
 * setMiuiStatusBarDarkMode to decide whether to paint the bar white on those older versions.
 */
package com.solrato.ywk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarColor {

	//设置透明
	public static void setStatusTranslucent(Activity activity){
		StatusBarUtil.setTranslucent(activity,0);
	}

	//设置根布局参数
	public static void setStatusBarTranslucentForImageView(Activity activity, boolean lightStatusBar){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				//取消设置透明状态栏
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				//使 ContentView的内容 全屏
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				//由窗口绘制系统栏背景
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				//设置状态栏颜色为透明
				window.setStatusBarColor(Color.TRANSPARENT);
				// On M and later this call replaces the visibility flags set above rather than
				// adding to them. LAYOUT_STABLE is therefore dropped while the bar switches to
				// dark icons.
				if (lightStatusBar && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				}
			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}

			//处理 fitsSystemWindows属性 抵消状态栏高度
			ViewGroup contentView = (ViewGroup)(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
			contentView.setFitsSystemWindows(false);
			contentView.setClipToPadding(true);
		}
	}
	// 设置白色状态栏
	public static void setStatusBarWhite(Activity activity) {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			StatusBarUtil.setColorNoTranslucent(activity, MyApp.getInstance().getResources().getColor(R.color.color_white));
		}else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			// Below M, the white colour is applied only when the MIUI call succeeded; otherwise
			// the bar keeps its current colour.
			boolean result = setMiuiStatusBarDarkMode(activity, true);
			if(result){
				//根据上面设置是否对状态栏单独设置颜色
				StatusBarUtil.setColorNoTranslucent(activity, MyApp.getInstance().getResources().getColor(R.color.color_white));
			}
		}
	}
	//设置 statusBar 颜色
	public static void setStatusBarColor(Activity activity,int colorId){
		// The int is handed straight to StatusBarUtil as a colour value; it is not resolved as a
		// resource.
		StatusBarUtil.setColorNoTranslucent(activity,colorId);
	}
	//设置 statusBar 颜色
	public static void setStatusBarColor(Activity activity){
		StatusBarUtil.setColorNoTranslucent(activity, MyApp.getInstance().getResources().getColor(R.color.color_white));
	}
	// 设置MIUI状态栏字体深色模式
	public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
		try {
			final Window window = activity.getWindow();
			final Class<? extends Window> clazz = activity.getWindow().getClass();
			int darkModeFlag = 0;
			// Each lookup throws on a system that lacks these MIUI members, which lands in the
			// catch and returns false.
			final Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			final Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			final Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
			if (darkmode) {
				method.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
			} else {
				method.invoke(window, 0, darkModeFlag);//清除黑色字体
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
