// Stand-in for XDroidMvp's IView: what XActivity/XFragment ask of a screen.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public interface IView<P> {
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();
}
