// Stand-in for XDroidMvp's XFragment: layout, ButterKnife binding, lazy presenter, RxLifecycle.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.event.BusProvider;

public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = (Activity) ctx;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() <= 0) return null;
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * In this stub, returning true only unregisters the fragment from the bus in onDestroy and
     * never registers it, while XDroidMvp's XFragment also registers it when its view is created.
     */
    public boolean useEventBus() {
        return false;
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) BusProvider.getBus().unregister(this);
        if (p != null) p.detachV();
        p = null;
    }
}
