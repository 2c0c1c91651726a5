package com.solrato.ywk.data.net.todo;

/**
 * 获取待办数量
 */
public class GetTodoCountBean {
}
