package com.solrato.ywk.todo;

import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.todo.GetTodoCountBean;
import com.solrato.ywk.data.net.todo.GetTodoCountResult;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class TodoPresenter {

    /**
     * Implemented by screens that show to-do counts.
     */
    public interface ITodoView extends IBaseView {
        void onTodo(GetTodoCountResult todoResult);
    }


    /**
     * view receives the result. Only a successful response calls onTodo; every other outcome is
     * left to NetHandler.
     */
    public static void request(final ITodoView view) {
        final GetTodoCountBean bean = new GetTodoCountBean();
        NetClient.getInstance().request(bean, new NetHandler<GetTodoCountResult>(view) {
            @Override
            public void onSuccess(GetTodoCountResult result) {
                view.onTodo(result);
            }
        });
    }
}
