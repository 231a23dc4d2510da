package com.prinetor.hxlx.model;

import java.util.List;

/**
 * A list of functions under "values", the form MenuManageActivity copies its lists through.
 */
public class FunctionConBean {
    private List<FunctionBean> values;

    public List<FunctionBean> getValues() {
        return values;
    }
}
