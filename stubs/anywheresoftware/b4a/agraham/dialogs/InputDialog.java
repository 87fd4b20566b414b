// Stand-in for the B4A Dialogs library (own code): dialogs that hold a custom panel, shown
// asynchronously (events dialog_ready and dialog_result) or modally (a nested message loop).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;

public class InputDialog {
	/**
	 * Shows the dialog and handles the main thread's messages until it is answered; the answer is
	 * DialogResponse.CANCEL (-3) when it closes without one.
	 */
	static int showModal(AlertDialog.Builder b, final int[] result) {
		result[0] = Integer.MIN_VALUE;
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (result[0] == Integer.MIN_VALUE)
					result[0] = DialogInterface.BUTTON_NEUTRAL;
			}
		});
		AlertDialog d = b.show();
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result[0] == Integer.MIN_VALUE) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		d.dismiss();
		return result[0];
	}

	private static DialogInterface.OnClickListener store(final int[] result) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
	}

	public static class CustomLayoutDialog {
		private PanelWrapper panel;
		private int width = -1, height;

		/** Shows the dialog; dialog_ready(panel) follows, then dialog_result(button). */
		public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
				boolean cancelable) {
			final Object[] sender = new Object[1];
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					ba.raiseEvent(sender[0], "dialog_result", which);
				}
			};
			panel = new PanelWrapper();
			panel.Initialize(ba, "");
			if (width < 0) {
				DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
				width = dm.widthPixels * 9 / 10;
				height = dm.heightPixels * 6 / 10;
			}
			FrameLayout holder = new FrameLayout(ba.context);
			holder.addView(panel.getObject(), new FrameLayout.LayoutParams(width, height));
			AlertDialog d = Common.dialogBuilder(ba, title, positive, cancel, negative, icon, l).setView(holder).setCancelable(cancelable)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface d) {
							ba.raiseEvent(sender[0], "dialog_result", DialogInterface.BUTTON_NEUTRAL);
						}
					}).create();
			sender[0] = d;
			d.show();
			ba.raiseEventDelayed(d, "dialog_ready", panel);
			return d;
		}

		public void SetSize(int width, int height) {
			this.width = width;
			this.height = height;
			if (panel != null) {
				panel.setWidth(width);
				panel.setHeight(height);
			}
		}
	}

	public static class CustomDialog2 {
		private View view;
		private int width, height;

		public void AddView(View view, int width, int height) {
			this.view = view;
			this.width = width;
			this.height = height;
		}

		/** Shows the dialog modally and returns the button pressed (DialogResponse values). */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			int[] result = new int[1];
			FrameLayout holder = new FrameLayout(ba.context);
			holder.addView(view, new FrameLayout.LayoutParams(width, height));
			int r = showModal(Common.dialogBuilder(ba, title, positive, cancel, negative, icon, store(result)).setView(holder), result);
			holder.removeView(view);
			return r;
		}
	}

	/** The modal list dialog of com.maximus.id.id; returns the chosen index, or -3 when cancelled. */
	public static int showList(CharSequence[] items, String title, BA ba) {
		int[] result = new int[1];
		return showModal(new AlertDialog.Builder(ba.activityBA().activity).setTitle(title).setItems(items, store(result)), result);
	}
}
