package com.garteza.gowheat.model;

/**
 * An entry of the Mine tab's menu (home/GetCenterMenu): the same entry as the home tab's.
 */
public class MineFuncBean extends FunctionBean {
}
