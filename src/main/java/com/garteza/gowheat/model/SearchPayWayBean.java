/*
 * Selectable payment-way option with an id and a name, implementing PickItemInterface for a
 * picker. Id and name are fixed when built; only the selection flag changes.
 */
package com.garteza.gowheat.model;

import com.garteza.gowheat.utils.PickItemInterface;

public class SearchPayWayBean implements PickItemInterface {

    private int Id;
    private String Name;
    /**
     * Starts false, so a new option is unselected until setSelect is called.
     */
    private boolean isSelect;

    public SearchPayWayBean(int id, String name) {
        Id = id;
        Name = name;
    }

    public int getId() {
        return Id;
    }

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
