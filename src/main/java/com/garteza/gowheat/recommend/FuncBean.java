package com.garteza.gowheat.recommend;

import com.garteza.gowheat.model.FunctionBean;

/**
 * A module of the review account's home (SHome/GetModules): the same entry as the home tab's.
 */
public class FuncBean extends FunctionBean {
}
