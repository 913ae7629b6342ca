package com.peldevo.entity.bank;

import java.io.Serializable;

/**
 * 第三方支付方式（ResultBankListEntity1 的列表元素）
 */
public class ThirdPayEntity implements Serializable {
}
