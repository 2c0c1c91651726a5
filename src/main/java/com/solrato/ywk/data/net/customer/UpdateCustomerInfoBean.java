/*
 * Request body for updating a customer; it extends AddCustomerBean and so carries every Customer
 * field.
 */
package com.solrato.ywk.data.net.customer;

public class UpdateCustomerInfoBean extends AddCustomerBean {
}
