package com.peldevo.entity.djb;

import java.io.Serializable;

/**
 * 订单的收益计算（ResultSaveDjbDataEntity 的一部分）
 */
public class DjbCal implements Serializable {
}
