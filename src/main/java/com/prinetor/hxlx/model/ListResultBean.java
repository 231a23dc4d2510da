/*
 * Generic page holder whose public fields Gson maps through @SerializedName; records and pageList
 * both hold items of type T.
 */
package com.prinetor.hxlx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListResultBean<T> {
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("records")
    public ArrayList<T> records;
    @SerializedName("size")
    public int size;
    @SerializedName("pageList")
    public ArrayList<T> pageList;
}
