/*
 * Paged server result of potential customers, typed to Customer in the same way as
 * CustomListResult.
 */
package com.solrato.ywk.data.net.customer;

import com.solrato.base.net.page.PageResult;

public class CustomerClueResult extends PageResult<Customer> {
}
