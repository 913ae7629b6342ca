package com.peldevo.entity.specialty;

import java.io.Serializable;

/**
 * 特产的地区或类别（ResultSearchTypeData 的列表元素）
 */
public class SearchTypeArea implements Serializable {
}
