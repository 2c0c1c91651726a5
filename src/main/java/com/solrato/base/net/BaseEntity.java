package com.solrato.base.net;

import java.io.Serializable;

/**
 * 原始数据格式
 */

public class BaseEntity<T> implements Serializable {
}
