// Stand-in for AndroidPicker (cn.addapp.pickers.listeners): told which item of a single-choice picker was chosen.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
