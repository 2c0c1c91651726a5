/*
 * Page of OssDetail stations, typed through PageResult, with no members of its own.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.base.net.page.PageResult;

public class OssDetailResult extends PageResult<OssDetail> {

}
