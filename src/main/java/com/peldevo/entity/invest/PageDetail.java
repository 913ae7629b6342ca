/*
 * Serializable paging info; an unset totalPages reads as 0.
 */
package com.peldevo.entity.invest;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageDetail implements Serializable {

    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }
}
