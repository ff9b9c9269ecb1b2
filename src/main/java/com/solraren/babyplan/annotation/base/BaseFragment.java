/*
 * Abstract support-library fragment base that fixes the setup order: initData in onCreate, then on
 * view creation inflate getLayoutId, initViews, setListeners and loadData before returning the
 * root view. Each time the user-visible hint turns true, setListeners and loadData run again, and
 * visibleToUser tracks the latest hint.
 */
package com.solraren.babyplan.annotation.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solraren.babyplan.utils.plug.toast.ToastStyle;
import com.solraren.babyplan.utils.plug.toast.ToastType;

public abstract class BaseFragment extends Fragment {

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews(View rootView, ViewGroup container, Bundle savedInstanceState);

    public abstract void setListeners();

    public abstract int getLayoutId();
    
    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached to container here.
        View rootView = inflater.inflate(getLayoutId(), null);
        initViews(rootView, container, savedInstanceState);
        setListeners();
        loadData();
        return rootView;
    }

    private boolean loaded = false;
    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         // This can fire before onCreateView and again on every switch to visible, so setListeners
         // and loadData must tolerate repeated calls and views not yet created.
         if (getUserVisibleHint()) {
        	 visibleToUser = true;
            setListeners();
            loadData();
        }else{
        	visibleToUser = false;
        }
    }
    
    public void showToast(String string, ToastStyle type) {
		ToastType mToast = ToastType.makeText(getActivity(), string,type);
		mToast.setGravity(Gravity.BOTTOM);
		mToast.show();
	}

}
