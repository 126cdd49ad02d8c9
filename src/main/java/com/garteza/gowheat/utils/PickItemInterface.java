package com.garteza.gowheat.utils;

/**
 * A row of the wheel picker in AppTools.showSelectSearchTime.
 */
public interface PickItemInterface {

    String getName();

    boolean isSelect();

    void setSelect(boolean select);
}
