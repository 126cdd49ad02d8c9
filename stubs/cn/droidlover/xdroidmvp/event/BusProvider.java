// Stand-in for XDroidMvp's BusProvider: hands out the app-wide RxBus.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class BusProvider {
    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
