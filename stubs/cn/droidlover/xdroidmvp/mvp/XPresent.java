// Stand-in for XDroidMvp's XPresent: holds the attached view weakly.
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

public class XPresent<V> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        if (v != null) v.clear();
        v = null;
    }

    public V getV() {
        return v == null ? null : v.get();
    }
}
