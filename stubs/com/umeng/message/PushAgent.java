// Stand-in for Umeng's push service PushAgent (a cloud service that can't be had): registering and the alias are only recorded.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private String alias;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register() {
        // No push server to register with: the alias below is all that is kept.
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void deleteAlias(String alias) {
        if (alias != null && alias.equals(this.alias)) this.alias = null;
    }

    public String getAlias() {
        return alias;
    }
}
