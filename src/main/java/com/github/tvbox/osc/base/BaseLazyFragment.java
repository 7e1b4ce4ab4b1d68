/*
 * Base fragment that inflates the subclass layout and defers init to the first resume while the
 * fragment is visible. setLoadSir wraps a content view in a frame with a centred progress bar,
 * after which showLoading and showSuccess swap which of the two is visible; before setLoadSir both
 * do nothing. findViewById searches the inflated root.
 */
package com.github.tvbox.osc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * init() runs once, on the first resume while the fragment is shown.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    private View mRootView;
    private View mLoadView;
    private ProgressBar mLoadingBar;
    private boolean mInited = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host context must be an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutResID(), container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding and showing call onHiddenChanged, not onResume, so a fragment resumed while
        // hidden waits for a later resume before init runs.
        if (!mInited && !isHidden()) {
            mInited = true;
            init();
        }
    }

    protected abstract int getLayoutResID();

    protected abstract void init();

    public View findViewById(int id) {
        // Valid only after onCreateView; before that mRootView is null.
        return mRootView.findViewById(id);
    }

    /**
     * Puts the view in a frame with a progress bar that showLoading and showSuccess switch.
     */
    protected void setLoadSir(View view) {
        // The view must already sit in a ViewGroup; the frame takes its index and layout params,
        // so the surrounding layout is unchanged.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout frame = new FrameLayout(mContext);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingBar = new ProgressBar(mContext);
        mLoadingBar.setVisibility(View.GONE);
        frame.addView(mLoadingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        parent.addView(frame, index, params);
        mLoadView = view;
    }

    protected void showLoading() {
        if (mLoadView != null) {
            // INVISIBLE keeps the content's space in the frame while the bar shows.
            mLoadView.setVisibility(View.INVISIBLE);
            mLoadingBar.setVisibility(View.VISIBLE);
        }
    }

    protected void showSuccess() {
        if (mLoadView != null) {
            mLoadView.setVisibility(View.VISIBLE);
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * The layout is sized from the screen width, as on a TV.
     */
    protected boolean isBaseOnWidth() {
        return true;
    }

    protected void jumpActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(mContext, clazz));
    }
}
