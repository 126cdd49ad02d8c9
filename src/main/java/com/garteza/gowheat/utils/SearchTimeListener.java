/*
 * Receives the row the user picks in the search-time wheel picker.
 */
package com.garteza.gowheat.utils;

public interface SearchTimeListener {

    void onSelect(PickItemInterface item);
}
