/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.peldevo.entity.product.zhizunbao;

public class ResultSaveZzb {
}
