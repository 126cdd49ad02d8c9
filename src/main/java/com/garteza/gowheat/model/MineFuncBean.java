package com.garteza.gowheat.model;

public class MineFuncBean {

    private String Name;
    private String Icon;
    private String Url;
    private int ModuleType;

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

}
