/*
 * Finishes the contacts activity once the permission-denied dialog is dismissed, reaching it
 * through the dialog task's loader.
 */
package com.bririvia.contact;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final PermissionDeniedDialog parent;

	DialogDismissListener( PermissionDeniedDialog parent )
	{
		this.parent = parent;
	}

	@Override
	public void onDismiss( DialogInterface dialog )
	{
		parent.loader.activity.finish();
	}
}
