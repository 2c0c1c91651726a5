/*
 * Base presenter holding the view it drives, fixed at construction.
 */
package com.solrato.base.ui;

/**
 * Presenter基类
 */
public abstract class NewBasePresenter<T extends IBaseView> {

    protected T mView;

    public NewBasePresenter(T view){
        mView = view;
    }

}
