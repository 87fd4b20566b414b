// Stand-in for the B4A core library (own code): a canvas that draws on a view's background bitmap or
// on a mutable bitmap, with the Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	/** Read by name through reflection. */
	public Canvas canvas;
	private Bitmap bitmap;

	/** Draws on a new bitmap of the view's size that becomes the view's background. */
	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = lp != null && lp.width >= 0 ? lp.width : view.getWidth();
		int h = lp != null && lp.height >= 0 ? lp.height : view.getHeight();
		Initialize2(Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888));
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
	}

	/** Draws on the given mutable bitmap. */
	public void Initialize2(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	private static Paint paint(int color, float strokeWidth, boolean filled) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		return p;
	}

	/** Replaces every pixel, so 0 clears to transparent. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, strokeWidth, false));
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, strokeWidth, filled));
	}

	public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
		if (b != null)
			canvas.drawBitmap(b, src, dest, null);
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper w = new BitmapWrapper();
		w.setObject(bitmap);
		return w;
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		private static InputStream open(String dir, String file) throws IOException {
			if (dir.equals(File.getDirAssets()))
				return BA.applicationContext.getAssets().open(file);
			return new FileInputStream(new java.io.File(dir, file));
		}

		private static Bitmap decode(String dir, String file, BitmapFactory.Options o) throws IOException {
			InputStream in = open(dir, file);
			try {
				return BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}
		}

		public void Initialize(String dir, String file) throws IOException {
			setObject(decode(dir, file, null));
		}

		/** Loads the bitmap scaled down by a power of two while it stays at least maxWidth x maxHeight. */
		public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, file, o);
			int s = 1;
			while (o.outWidth / (s * 2) >= maxWidth && o.outHeight / (s * 2) >= maxHeight)
				s *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = s;
			setObject(decode(dir, file, o));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public void Initialize3(Bitmap bitmap) {
			setObject(bitmap);
		}

		public int GetPixel(int x, int y) {
			return getObject().getPixel(x, y);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
