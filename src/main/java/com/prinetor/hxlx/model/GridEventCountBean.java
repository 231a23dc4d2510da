/*
 * Carries five int counters as a plain mutable holder. Each starts at 0 and changes only through
 * its own setter, with no checks on sign or overflow.
 */
package com.prinetor.hxlx.model;

public class GridEventCountBean {
    /**
     * Stored rather than summed, so nothing keeps it equal to the other four counters added
     * together.
     */
    private int allCount;
    private int daiChuLi;
    private int daiHeShi;
    private int yiBanJie;
    private int yiShangBao;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getDaiChuLi() {
        return daiChuLi;
    }

    public void setDaiChuLi(int daiChuLi) {
        this.daiChuLi = daiChuLi;
    }

    public int getDaiHeShi() {
        return daiHeShi;
    }

    public void setDaiHeShi(int daiHeShi) {
        this.daiHeShi = daiHeShi;
    }

    public int getYiBanJie() {
        return yiBanJie;
    }

    public void setYiBanJie(int yiBanJie) {
        this.yiBanJie = yiBanJie;
    }

    public int getYiShangBao() {
        return yiShangBao;
    }

    public void setYiShangBao(int yiShangBao) {
        this.yiShangBao = yiShangBao;
    }
}
