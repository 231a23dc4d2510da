/*
 * Glide bitmap transformation that center-crops an image to the target size and then draws it as a
 * rounded rectangle. The corner radius is fixed per instance, in pixels.
 */
package com.prinetor.hxlx.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

	/**
	 * Each instance draws with its own radius.
	 */
	private float radius = 0f;

	/**
	 * Defaults to a 4 dp radius.
	 */
	public GlideRoundTransform() {
		this(4);
	}

	/**
	 * 自定义圆角大小
	 * @param dp
	 */
	public GlideRoundTransform(int dp) {
		super();
		// Converts dp to pixels with the system display density: 4 dp at density 2.0 gives an 8 px
		// radius.
		radius = Resources.getSystem().getDisplayMetrics().density * dp;
	}

	/**
	 * @param pool
	 * @param toTransform 要变换的资源
	 * @param outWidth 目标宽度
	 * @param outHeight 目标高度
	 * {@link com.bumptech.glide.request.RequestOptions#override(int, int)}
     */
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// 居中裁剪到宽高范围内
		Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
		// 圆角裁剪后的bitmap
		return roundCrop(pool, bitmap);
	}

	/**
	 * Draws source into a same-sized ARGB_8888 bitmap, taken from the pool or newly created,
	 * through a clamped bitmap shader. Since the rectangle matches the source size, each source
	 * pixel lands at the same position and only the corners are cut away. A null source gives
	 * null.
	 */
	private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap result = pool.get(source.getWidth(), source.getHeight(), config);
		
		/**
		 * ARGB_8888版本的位图比ARGB_4444和RGB_565更清晰，但是会占用更多的内存。
		 * 如果只是显示小的缩略图的话，建议使用RGB_565。如果对图片要求比较高则建议使用ARGB_8888
		 * */

		if (result == null) {
			result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}

		// 画布
		Canvas canvas = new Canvas(result);
		// 画笔
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
		// 画圆角矩形
		canvas.drawRoundRect(rectF, radius, radius, paint);
		return result;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
	}
}
