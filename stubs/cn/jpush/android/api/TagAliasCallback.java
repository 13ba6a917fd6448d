package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push SDK's (JPush) alias/tag callback: told the outcome of setting an alias,
 * with status 0 for success.
 */
public interface TagAliasCallback {
    void gotResult(int status, String alias, Set<String> tags);
}
