/*
 * Gives callers one fling-and-poll API backed by Scroller or OverScroller, and getScroller chooses
 * between them by SDK level. A caller starts a fling, then calls computeScrollOffset repeatedly
 * and reads getCurrX and getCurrY while it returns true. forceFinished stops the motion early.
 * Each proxy owns exactly one scroller, created in its constructor, so a proxy tracks one fling at
 * a time.
 */
package com.bririvia.wutopon.easemob.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * A proxy interface for {@link Scroller} and {@link OverScroller}.
 * 
 */
public abstract class ScrollerProxy {

    /**
     * 获得当前版本使用的Scroller
     */
    public static ScrollerProxy getScroller(Context context) {
        // Devices below API 9 (GINGERBREAD) get the plain Scroller; every newer device gets
        // OverScroller, matching the TargetApi(9) mark on that class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new LegacyScrollerProxy(context);
        } else {
            return new OverScrollerProxy(context);
        }
    }

    /*
     * 判断当前 Scroller 是否还在滚动，如果还在滚动取其位置，并返回 true<br>
     */
    public abstract boolean computeScrollOffset();

    /**
     * overX and overY give how far the content may travel past the min and max bounds; only the
     * OverScroller version uses them.
     */
    public abstract void fling(int startX,
        int startY,
        int velocityX,
        int velocityY,
        int minX,
        int maxX,
        int minY,
        int maxY,
        int overX,
        int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    /*
     * 基于 {@link Scroller} 的实现，用于 API 9 以下的系统
     */
    private static class LegacyScrollerProxy extends ScrollerProxy {

        private Scroller scroller;

        public LegacyScrollerProxy(Context context) {
            scroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
            int overX, int overY) {
            // Scroller.fling takes no overscroll distances, so overX and overY are dropped here
            // and a fling on old devices stops right at the bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }

    /*
     * 用于代替Scroller的类
     */
    @TargetApi(9)
    private static class OverScrollerProxy extends ScrollerProxy {

        /**
         * Created once per proxy, so a new fling on the same proxy replaces the motion of the
         * previous one.
         */
        private OverScroller overScroller;

        public OverScrollerProxy(Context context) {
            overScroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return overScroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
            int overX, int overY) {
            // All ten arguments pass straight through, overscroll distances included.
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            overScroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return overScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return overScroller.getCurrY();
        }

    }
}
