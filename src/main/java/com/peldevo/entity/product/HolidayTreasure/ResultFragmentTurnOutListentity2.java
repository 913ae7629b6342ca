package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

/**
 * 转出记录（ResultFragmentTurnOutListentity1 的列表元素）
 */
public class ResultFragmentTurnOutListentity2 implements Serializable {
}
