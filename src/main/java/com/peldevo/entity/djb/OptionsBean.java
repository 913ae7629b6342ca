package com.peldevo.entity.djb;

import java.io.Serializable;

/**
 * 问题的选项（ResultQuestBean 的列表元素）
 */
public class OptionsBean implements Serializable {
}
