/*
 * Request body for adding a customer; it carries exactly the fields of Customer and adds none.
 */
package com.solrato.ywk.data.net.customer;

public class AddCustomerBean extends Customer {
}
