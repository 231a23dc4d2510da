package com.prinetor.hxlx.ui.home.model;

import java.util.List;

/**
 * The ids of the users whose location is uploaded.
 */
public class HomeWorkIdsBean {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }
}
