/*
 * Static entry points that send customer requests through the shared NetClient and report each
 * success to the view interface passed in. Each NetHandler also receives the view, and only the
 * success path is written here. The three nested interfaces name the success callback a screen
 * must implement for the matching call.
 */
package com.solrato.ywk.customer;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.customer.ApplyContractBean;
import com.solrato.ywk.data.net.customer.CustomListResult;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.customer.GetCustomerInfoBean;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class CustomerPresenter {

  /**
   * The caller names the API method, and the customer object itself is sent as the request.
   */
  public static void editCustomer(String apiMethod, Customer customer, final IAddCustomerView view){
    // Sign status is cleared on the passed object before sending, so the caller's own customer is
    // changed too.
    customer.setSignStatus(null);
    NetClient.getInstance().request(apiMethod, customer, new NetHandler<String>(view) {
      @Override
      public void onSuccess(String response) {
        view.onAddSuccess(response);
      }
    });
  }

  public static void getCustomerDetail(Customer customer, final IGetCustomerView view){
    // Only the company id goes into the request; the full Customer comes back in the reply.
    NetClient.getInstance().request(new GetCustomerInfoBean(customer.getCompanyId()), new NetHandler<Customer>(view) {

      @Override
      public void onSuccess(Customer response) {
        view.onGetCustomerSuccess(response);
      }
    });
  }

  /**
   * getUnSignedList, getSignedList and getListCustomer have the same body. Each sends the page
   * request it is given and passes only the result's data to the view, so the bean decides which
   * list comes back.
   */
  public static void getUnSignedList(IPageRequest requestBean, final IBaseView.PageView view){
    NetClient.getInstance().request(requestBean, new NetHandler<CustomListResult>(view) {

      @Override
      public void onSuccess(CustomListResult response) {
        view.onGetData(response.getData());
      }
    });
  }

  public static void getSignedList(IPageRequest request,
      final IBaseView.PageView view) {
    NetClient.getInstance().request(request, new NetHandler<CustomListResult>(view) {

      @Override
      public void onSuccess(CustomListResult response) {
        view.onGetData(response.getData());
      }
    });
  }

  public static void applyContract(ApplyContractBean requestBean,
      final IApplyContractView view) {
    NetClient.getInstance().request(requestBean, new NetHandler<String>(view) {

      @Override
      public void onSuccess(String response) {
        // The response string is ignored; the view only learns that the call succeeded.
        view.onApplyContractSuccess();
      }
    });

  }

  public static void getListCustomer(IPageRequest requestBean, final IBaseView.PageView view) {
    NetClient.getInstance().request(requestBean, new NetHandler<CustomListResult>(view) {

      @Override
      public void onSuccess(CustomListResult response) {
        view.onGetData(response.getData());
      }
    });
  }

  public interface IApplyContractView extends IBaseView{

    void onApplyContractSuccess();
  }

  public interface IGetCustomerView extends IBaseView{
    void onGetCustomerSuccess(Customer customer);
  }

  public interface IAddCustomerView extends IBaseView{
    void onAddSuccess(String str);
  }
}
