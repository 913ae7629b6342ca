package com.peldevo.entity.djb;

import java.io.Serializable;

/**
 * 公告栏（ResultSysDjbBean、ResultSysFixBean、ResultSysZzbBean 的 announcement）
 */
public class ResultBarBean implements Serializable {
}
