package com.bririvia.wutopon.conversation;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类，返回键先交给Fragment处理
 */
public abstract class BaseFragment extends Fragment {

    /**
     * @return true 表示Fragment已经处理了返回键，Activity不再处理
     */
    public abstract boolean onBackPressed();
}
