/*
 * Wraps a list of MyGeneralizeListResult3 items behind a getter and setter.
 */
package com.peldevo.entity.my;

import java.io.Serializable;
import java.util.List;

public class MyGeneralizeListResult2 implements Serializable {

    private List<MyGeneralizeListResult3> items;

    public List<MyGeneralizeListResult3> getItems() {
        return items;
    }

    public void setItems(List<MyGeneralizeListResult3> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, which prints each item through its toString, so the output
        // grows with the list and shows items=null when unset.
        return "MyGeneralizeListResult2{" +
                "items=" + items +
                '}';
    }
}
