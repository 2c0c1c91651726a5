/*
 * A page result whose items are NoticeDetail objects; it adds nothing to PageResult.
 */
package com.solrato.ywk.data.net.notice;

import com.solrato.base.net.page.PageResult;

public class NoticeDetailResult extends PageResult<NoticeDetail> {

}
