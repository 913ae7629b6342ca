package com.peldevo.entity.djb;

import java.io.Serializable;

/**
 * 订单的交易信息（ResultSaveDjbDataEntity 的一部分）
 */
public class DjbTradeInfo implements Serializable {
}
