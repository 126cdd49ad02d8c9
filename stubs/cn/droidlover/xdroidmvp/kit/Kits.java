// Stand-in for XDroidMvp's Kits: screen size and dp helpers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

public class Kits {
    public static class Densities {
        public static int getDisplayWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    public static class Dimens {
        public static int dpToPxInt(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
