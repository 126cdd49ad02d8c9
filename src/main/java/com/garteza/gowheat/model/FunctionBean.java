/*
 * A menu entry: name, icon, url, module type and whether real-name verification is needed.
 * MineFuncBean extends it without adding fields.
 */
package com.garteza.gowheat.model;

public class FunctionBean {

    private String Name;
    private String Icon;
    private String Url;
    private int ModuleType;
    private boolean IsNeedRealName;

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public String getUrl() {
        return Url;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public boolean isNeedRealName() {
        return IsNeedRealName;
    }

}
