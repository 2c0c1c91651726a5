/*
 * Stand-in for JPush's TagAliasCallback: told the result of setting an alias and tags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /**
     * responseCode 0 means success.
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
