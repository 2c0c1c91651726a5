/*
 * Wraps the download service for the repository's remote side; it only stores it.
 */
package com.solrato.base.updatelib.data.remote;

public class RemoteDataSource {

    AppInfoService appInfoService;

    public RemoteDataSource(AppInfoService appInfoService) {
        this.appInfoService = appInfoService;
    }

}
