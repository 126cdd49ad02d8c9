/*
 * Holds one page whose Records are AgentSimpleBean rows, with TotalCount, Index and Size stored
 * beside them. It implements Cloneable, so Object.clone copies shallowly and a clone shares the
 * same Records list.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class AgentComplexBean
        implements Cloneable {

    private int TotalCount;
    private int Index;
    private int Size;
    private List<AgentSimpleBean> Records;


    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<AgentSimpleBean> getRecords() {
        return Records;
    }

    public void setRecords(List<AgentSimpleBean> Records) {
        this.Records = Records;
    }


}
