package com.prinetor.hxlx.model;

import java.util.List;

/**
 * A home card: its id, name and the functions it shows.
 */
public class HomeCardBean {
    private String id;
    private String cardName;
    private List<FunctionBean> cardFuncList;

    public String getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    public List<FunctionBean> getCardFuncList() {
        return cardFuncList;
    }
}
