/*
 * Response wrapper that adds a data payload whose areas list holds AreasBean region trees.
 */
package com.telrelix.accompany.event;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
