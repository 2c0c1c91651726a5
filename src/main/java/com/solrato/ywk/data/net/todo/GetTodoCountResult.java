/*
 * To-do counts and two flag values for the current user; isNoTodoList combines the counts with the
 * role stored in UserManager.
 */
package com.solrato.ywk.data.net.todo;

import com.solrato.ywk.data.UserManager;

/**
 * 待办数量
 */
public class GetTodoCountResult {
    /**
     * 拒访待处理
     */
    private int refuseCount;
    /**
     * 待签单
     */
    private int waitSignCount;
    /**
     * 程序异常标志位
     */
    private int abnormalDot;
    /**
     * 通知标志位
     */
    private int noticeDot;

    public int getRefuseCount() {
        return refuseCount;
    }

    public int getWaitSignCount() {
        return waitSignCount;
    }

    public int getAbnormalDot() {
        return abnormalDot;
    }

    public int getNoticeDot() {
        return noticeDot;
    }

    /**
     * True only when the role code is neither "A100006" nor "A100007" and both refuseCount and
     * waitSignCount are 0. For example, another role with 0 and 0 gives true, and either listed
     * role always gives false. abnormalDot and noticeDot are not consulted.
     */
    public boolean isNoTodoList(){
        return !"A100006".equals(UserManager.getInstance().getData().getRoleCode())
                &&!"A100007".equals(UserManager.getInstance().getData().getRoleCode())
                &&refuseCount == 0&&waitSignCount==0;
    }
}
