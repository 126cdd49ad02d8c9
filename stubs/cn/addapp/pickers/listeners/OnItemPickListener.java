// Stand-in for AndroidPicker's OnItemPickListener: the confirmed pick.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
