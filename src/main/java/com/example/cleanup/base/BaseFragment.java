/*
 * Inflates the subclass's layout, binds its ButterKnife fields and, if asked, registers the
 * fragment with the default EventBus. It then calls initView and initData, so both hooks see bound
 * views. onDestroyView undoes the registration and the binding.
 */
package com.example.cleanup.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the ButterKnife fragments, as BaseActivity is of the activities: the layout is bound
 * before initView and initData run.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (isRegisterEventBus()) EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected boolean isRegisterEventBus() {
        return false;
    }
}
