/*
 * Holds the current page number and the total page count of a paged result.
 */
package com.peldevo.entity.lcbean;

public class ResulProjectAccEntity1 {
    public int currentPage;
    public int totalPages;

}
