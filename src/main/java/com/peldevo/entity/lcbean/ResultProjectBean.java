/*
 * Pairs the paging counters in data with the ProjectBean entries in list.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;
import java.util.List;

public class ResultProjectBean implements Serializable {
    public ResulProjectAccEntity1 data;
    public List<ProjectBean> list;
}
