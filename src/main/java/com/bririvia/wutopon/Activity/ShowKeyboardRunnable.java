/*
 * Runnable that forces the soft keyboard open for one EditText; a null field makes it do nothing.
 */
package com.bririvia.wutopon.Activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable
{
	final EditText text;
	final BaseActivity activity;
	
	ShowKeyboardRunnable(BaseActivity activity,EditText text)
	{
		this.activity=activity;
		this.text=text;
	}
	
	@Override
	public void run()
	{
		if (text != null)
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
			imm.showSoftInput(text, InputMethodManager.SHOW_FORCED);
		}
	}
}
