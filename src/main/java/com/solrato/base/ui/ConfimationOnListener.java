/*
 * Confirmation callback in which only positive is required, and onNext, onDismiss and negative do
 * nothing by default.
 */
package com.solrato.base.ui;

/**
 * 确认框监听器
 */
public abstract class ConfimationOnListener {
    public void onNext() {

    };

    public void onDismiss() {

    }

    public abstract void positive();
    public void negative() {

    };
}
