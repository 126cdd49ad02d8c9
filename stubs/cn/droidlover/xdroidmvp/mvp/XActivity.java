// Stand-in for XDroidMvp's XActivity: layout, ButterKnife binding, lazy presenter, RxLifecycle, permission requests.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.garteza.gowheat.utils.AppTools;
import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    /**
     * XDroidMvp's own method returns an RxPermissions, while this one returns an XXPermissions
     * request for the activity.
     */
    public XXPermissions getRxPermissions() {
        return XXPermissions.with(this);
    }

    /**
     * The request is shown with the app's explanation notification (title, message) beside it.
     */
    public XXPermissions getRxPermissions(String title, String message) {
        return XXPermissions.with(this).interceptor(AppTools.getIPermissionInterceptor(title, message));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) p.detachV();
        p = null;
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }
}
