package com.dralero.xfjy.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Calls lazyLoadData() once, when the view exists and the fragment (and every parent fragment) is
 * visible to the user. Works whether a ViewPager sets the visible hint before or after the view is
 * created.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        checkLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void checkLoad() {
        if (!isViewCreated || !isShownToUser()) {
            return;
        }
        if (!isLoaded) {
            isLoaded = true;
            lazyLoadData();
        }
        // children waiting for this fragment to be shown
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseLazyFragment) {
                ((BaseLazyFragment) child).checkLoad();
            }
        }
    }

    private boolean isShownToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 懒加载数据
     */
    protected abstract void lazyLoadData();
}
