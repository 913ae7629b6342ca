/*
 * Declares an empty class: it has no fields and no methods.
 */
package com.peldevo.entity;

public class ResultToPayAllList1{



}
