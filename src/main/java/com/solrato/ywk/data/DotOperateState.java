/*
 * Enum with two states, ALL (全部, all) and ERRER.
 */
package com.solrato.ywk.data;

public enum DotOperateState {

    /**
     * 全部
     */
    ALL,

    ERRER
}
