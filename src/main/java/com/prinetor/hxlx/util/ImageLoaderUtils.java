/*
 * Tells whether a context can still start an image load. It returns false only for a finishing or
 * destroyed Activity, either given directly or as the base of a ContextWrapper.
 */
package com.prinetor.hxlx.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

	public static boolean assertValidRequest(Context context) {
		if (context instanceof Activity) {
			return !isDestroy((Activity) context);
		} else if (context instanceof ContextWrapper) {
			if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
				Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
				return !isDestroy(activity);
			}
		}
		// Other contexts, such as the application context, count as valid; only one wrapper level
		// is unwrapped.
		return true;
	}

	private static boolean isDestroy(Activity activity) {
		if (activity == null) return true;
		return activity.isFinishing() || activity.isDestroyed();
	}
}
