/*
 * Wraps a list of BankItemBean entries in a single public data field.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;
import java.util.List;

public class ResultBankListBean implements Serializable {

    public List<BankItemBean> data;
}
