/*
 * Paged server result whose items are Customer objects; the paging fields come from PageResult.
 */
package com.solrato.ywk.data.net.customer;

import com.solrato.base.net.page.PageResult;

public class CustomListResult extends PageResult<Customer> {
}
