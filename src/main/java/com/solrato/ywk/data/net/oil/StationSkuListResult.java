/*
 * A page result whose items are OilOssDetail stations; it adds nothing to PageResult.
 */
package com.solrato.ywk.data.net.oil;

import com.solrato.base.net.page.PageResult;

public class StationSkuListResult extends PageResult<OilOssDetail> {

}
