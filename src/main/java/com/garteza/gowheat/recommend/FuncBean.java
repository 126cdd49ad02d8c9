package com.garteza.gowheat.recommend;

public class FuncBean {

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
