/*
 * UI-thread task that shows a dialog saying contacts access is disabled, with a different message
 * for one device manufacturer. Dismissing the dialog finishes the activity through
 * DialogDismissListener.
 */
package com.bririvia.contact;

import android.os.Build;

import com.google.common.base.Objects;
import com.bririvia.wutopon.dialog.DialogUtils;

class PermissionDeniedDialog implements Runnable
{
	final ContactLoader loader;

	PermissionDeniedDialog( ContactLoader loader )
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		String message = "通讯录被禁用，请到设置开通权限";
		// Objects.equal also accepts a null manufacturer string.
		if ( Objects.equal( Build.MANUFACTURER, "Xiaomi" ) )
		{
			message = "小米手机请在“设置-应用管理-选择示例应用-读取联系人”中打勾以允许应用获取通讯录";
		}

		DialogUtils.showMessageDialog( loader.activity, "通讯录被禁用", message, "确定", null,
				new DialogDismissListener(this), false );
	}
}
