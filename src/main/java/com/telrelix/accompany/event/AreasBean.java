/*
 * Models a region tree up to three levels deep, each node carrying id, name, parent_id and is_hot.
 * The upper two levels also hold a children list, and the innermost level has none.
 */
package com.telrelix.accompany.event;

import java.util.List;

public class AreasBean {

    public int id;
    public String name;
    public int parent_id;
    public int is_hot;


    public List<ChildrenBeanX> children;


    public static class ChildrenBeanX {

        public int id;
        public String name;
        public int parent_id;
        public int is_hot;


        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public int id;
            public String name;
            public int parent_id;
            public int is_hot;

        }
    }
}
