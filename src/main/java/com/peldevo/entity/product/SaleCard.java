package com.peldevo.entity.product;

import java.io.Serializable;

/**
 * 在售卡（ResultProductBuyEntity1 的列表元素）
 */
public class SaleCard implements Serializable {
}
