package com.solrato.ywk.data.net.upgrade;

import android.support.annotation.Keep;

/**
 * update
 */
@Keep
public class UpdateVersionBean {
}
