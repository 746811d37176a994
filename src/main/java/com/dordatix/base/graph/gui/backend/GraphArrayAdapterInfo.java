/*
 * Holder for one adapter item's display data: a text, normal and active background resource ids, a
 * resource id and a view type. The constructor copies its five arguments into public fields, and
 * type takes one of the TYPE_ constants.
 */
package com.dordatix.base.graph.gui.backend;

public class GraphArrayAdapterInfo {
    public static final int NO_VALUE = -1;
    public static final int TYPE_IMAGEVIEW = 2;
    public static final int TYPE_TEXTVIEW   = 1;
    public static final int TYPE_UNKNOWN     = 0;

    public String text;
    public int background_res;
    public int background_res_active;
    public int res_id;
    public int type; // 0 none, if 1 textview , if 2 imageview

    public GraphArrayAdapterInfo(String text, int background_res,int background_res_active, int res_id,int typeView)
    {
        this.text = text;
        this.background_res = background_res;
        this.background_res_active = background_res_active;
        this.res_id = res_id;
        this.type = typeView;
    }

}
