/*
 * Hosts a single BaseFragment in fragmentContainer, built by the subclass through createFragment
 * from the launching Intent's extras. When the activity is recreated, the fragment the
 * FragmentManager restored is reused rather than added a second time. The back key goes to
 * onBackPressed, which lets the fragment handle it first, then pops the fragment back stack, and
 * only then falls back to the default behaviour.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;

/**
 * 一个Activity一个页面，只有一个Fragment，或者只有一些Listview等等不需要使用setContentView页面
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    BaseFragment fragment;
    protected Activity activity;

    //如果只有一个Fragment用这种方式实例化
    protected abstract BaseFragment createFragment(Bundle args);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_fragment_base);


        FragmentManager manager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up first to avoid adding a duplicate.
        fragment = (BaseFragment) manager.findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            // getExtras is null when the Intent carries no extras, so createFragment must accept a
            // null Bundle.
            fragment = createFragment(getIntent().getExtras());
            manager.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }


    }


    @Override
    public boolean onKeyDown(
            int keyCode,
            KeyEvent event) {
        // Returning true stops the default key handling, so back is processed only once, through
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // If the fragment's onBackPressed returns true, it has handled back itself; if it returns
        // false, or there is no fragment, the standard handling below runs.
        if (fragment == null || !fragment.onBackPressed()) {
            // Standard back button implementation (for example this could be used if the user presses
            // the back button).
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                // Pop the last fragment transition from the manager's fragment
                // back stack.
                getSupportFragmentManager().popBackStack();
            }
        }
    }


}
