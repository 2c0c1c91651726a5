package com.solrato.ywk.data.net.visit;

import com.solrato.base.net.page.PageResult;

/**
 * 拜访记录
 */
public class VisitNoteResult extends PageResult<VisitBean> {
}
