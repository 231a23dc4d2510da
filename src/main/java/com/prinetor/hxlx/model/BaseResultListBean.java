package com.prinetor.hxlx.model;

import java.util.List;

/**
 * A backend reply whose result is a list.
 */
public class BaseResultListBean<T> extends BaseResultBean<List<T>> {
}
