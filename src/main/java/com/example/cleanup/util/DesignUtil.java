/*
 * Turns dragging of an AppBarLayout on or off by giving its CoordinatorLayout behavior a drag
 * callback that refuses every drag, or by clearing that callback. forbidAppBarScroll applies the
 * change at once when the bar has been laid out, and otherwise defers it to the next global layout
 * pass; every path ends in setAppBarDragCallback.
 */
package com.example.cleanup.util;

import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class DesignUtil {

    /**
     * 禁止AppBar滑动(根据需要改进)
     * 只适用于AppbarLayout是CoordinatorLayout的直接子View
     */
    public static void forbidAppBarScroll(final AppBarLayout appBar, boolean forbid) {
        if (forbid) {
            // Before its first layout the bar is left alone until a layout pass, so the behavior
            // lookup runs on a laid-out view.
            if (ViewCompat.isLaidOut(appBar)) {
                setAppBarDragCallback(appBar, new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appbar) {
                        return false;
                    }
                });
            } else {
                // The listener removes itself before acting, so the callback is set on one layout
                // pass only, not again on every later one.
                appBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older
                        // releases only have removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(appBar, new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(AppBarLayout appbar) {
                                return false;
                            }
                        });
                    }
                });
            }
        } else {
            if (ViewCompat.isLaidOut(appBar)) {
                // Null clears the callback, so the behavior's own drag check applies again.
                setAppBarDragCallback(appBar, null);
            } else {
                appBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(appBar, null);
                    }
                });
            }
        }
    }

    /**
     * The bar's layout params must be CoordinatorLayout.LayoutParams holding an
     * AppBarLayout.Behavior; other params fail the cast with ClassCastException, and a null
     * behavior throws NullPointerException at setDragCallback.
     */
    public static void setAppBarDragCallback(AppBarLayout appBar, AppBarLayout.Behavior.DragCallback callback) {
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        behavior.setDragCallback(callback);
    }
}
