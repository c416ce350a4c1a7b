// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import com.cssq.base.config.ProjectConfig;
import com.gyf.immersionbar.ImmersionBar;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<VM extends BaseViewModel<?>, DB extends ViewDataBinding> extends AppCompatActivity {
    private static int startedCount;
    private static boolean inBackground;
    protected DB mDataBinding;
    protected VM mViewModel;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDataObserver();

    public void initVar() {}

    public void loadData() {}

    public boolean regEvent() { return false; }

    public View statusBarView() { return null; }

    public boolean statusBarIsDark() { return true; }

    /** Called on the first activity started after the whole app went to the background. */
    public void fromBack() {}

    public DB getMDataBinding() { return mDataBinding; }

    public VM getMViewModel() { return mViewModel; }

    public Activity requireActivity() { return this; }

    public Context requireContext() { return this; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProjectConfig.activityList.add(this);
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mDataBinding.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(BaseActivity.<VM>typeArgument(getClass()));
        if (regEvent()) EventBus.getDefault().register(this);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(statusBarIsDark()).init();
        View bar = statusBarView();
        if (bar != null) {
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            lp.height = ImmersionBar.getStatusBarHeight(this);
            bar.setLayoutParams(lp);
        }
        initVar();
        initView();
        initDataObserver();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (startedCount++ == 0 && inBackground) {
            inBackground = false;
            fromBack();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--startedCount == 0 && !isChangingConfigurations()) inBackground = true;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        ProjectConfig.activityList.remove(this);
        if (ProjectConfig.activityList.isEmpty()) inBackground = false;
        super.onDestroy();
    }

    /** The raw class of the first type argument of the nearest generic superclass of [c]. */
    @SuppressWarnings("unchecked")
    static <T> Class<T> typeArgument(Class<?> c) {
        Type t = c.getGenericSuperclass();
        while (!(t instanceof ParameterizedType)) t = ((Class<?>) t).getGenericSuperclass();
        Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
        return (Class<T>) (a instanceof ParameterizedType ? ((ParameterizedType) a).getRawType() : a);
    }
}
