/*
 * Wraps a list of ResultFragmentbuysListEntity2 items and nothing else; the list starts null under
 * the default constructor and is stored by reference when set.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;
import java.util.List;

public class ResultFragmentbuysListEntity1 implements Serializable{


    private List<ResultFragmentbuysListEntity2> items;

    @Override
    public String toString() {
        return "ResultFragmentbuysListEntity1{" +
                "items=" + items +
                '}';
    }

    public List<ResultFragmentbuysListEntity2> getItems() {
        return items;
    }

    public void setItems(List<ResultFragmentbuysListEntity2> items) {
        this.items = items;
    }


}
