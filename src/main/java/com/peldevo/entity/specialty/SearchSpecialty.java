package com.peldevo.entity.specialty;

import java.io.Serializable;

/**
 * 特产（ResultSearchSpecialtyData 的列表元素）
 */
public class SearchSpecialty implements Serializable {
}
