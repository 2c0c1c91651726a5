/*
 * Page of GunPriceDetail entries, typed through PageResult; it adds no members of its own.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.base.net.page.PageResult;

public class GunPriceListResult extends PageResult<GunPriceDetail>{

}
