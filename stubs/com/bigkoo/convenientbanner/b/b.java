// Stand-in for the banner library's page holder (obfuscated name com.bigkoo.convenientbanner.b.b kept as the
// app uses it): builds one banner page and fills it with its item.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
