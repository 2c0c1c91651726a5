/*
 * Callback that receives each loaded batch of items as a list.
 */
package com.solrato.base.net.page;

import java.util.List;

/**
 * response data
 */
public interface IPageResponse<T>{
     void onGetData(List<T> data);
}
