// Stand-in for the B4A InputList dialog library (own code): a modal list dialog.
package com.maximus.id;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.collections.List;

public class id {
	/** Waits for a choice; returns its index, or -3 when the dialog is cancelled. */
	public static int InputList1(List items, String title, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		return InputDialog.showList(texts, title, ba);
	}
}
