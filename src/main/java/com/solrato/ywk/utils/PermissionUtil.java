/*
 * Requests runtime permissions through RxPermissions. requestEach sends isGranted one Permission
 * result per requested name, and the caller keeps the returned Disposable to stop listening.
 */
package com.solrato.ywk.utils;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PermissionUtil {

    /**
     * 获取权限
     */
    public static Disposable getPermission(FragmentActivity activity, Consumer<Permission> isGranted, String... permissions){
       return new RxPermissions(activity)
                .requestEach(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(isGranted);
    }
}
