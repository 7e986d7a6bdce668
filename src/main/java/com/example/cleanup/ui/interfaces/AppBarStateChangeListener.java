/*
 * Turns the app bar's raw vertical offset into one of three states and calls onStateChange only
 * when the state differs from the last one seen. Subclasses therefore get one callback per
 * transition rather than one per scroll frame.
 */
package com.example.cleanup.ui.interfaces;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset somewhere in the middle produces no callback.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {  //当前展开状态
            if (mCurrentState != State.EXPANDED) {
                onStateChange(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {  //当前折叠状态
            if (mCurrentState != State.COLLAPSED) {
                onStateChange(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;

        } else {    //停留在中间某个状态，不属于以上两个状态
            if (mCurrentState != State.IDLE) {
                onStateChange(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChange(AppBarLayout appBarLayout, State state);

}
