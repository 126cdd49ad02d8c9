// Stand-in for AndroidPicker's OnSingleWheelListener: the row the user moves to before confirming.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
