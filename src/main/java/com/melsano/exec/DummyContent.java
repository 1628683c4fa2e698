/*
 * Keeps a static, process-wide catalogue of items, each with an id, a type and an optional list of
 * RowItem rows. Every item is held twice, in ITEMS in insertion order and in ITEM_MAP by id, and
 * each mutator updates both so they stay in step.
 */
package com.melsano.exec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DummyContent {



    public static List<DummyItem> ITEMS = new ArrayList<DummyItem>();
    public static Map<String, DummyItem> ITEM_MAP = new HashMap<String, DummyItem>();

    public static void setitem(String ID, String type, List<RowItem> rowsItem){
        DummyItem item = new DummyItem(ID, type, rowsItem);
        addItem(item);
    }

    /**
     * Uses the numeric ID as a position in ITEMS, so it works only when items were added with ids
     * "0", "1" and so on in order; ID "2" replaces the third entry, a non-numeric ID throws
     * NumberFormatException, a position past the end throws IndexOutOfBoundsException.
     */
    public static void replaceItem(String ID, String type, List<RowItem> rowsItem){
        DummyItem item = new DummyItem(ID, type, rowsItem);
        int i = Integer.parseInt(ID);
        ITEMS.set(i,item);
        ITEM_MAP.put(ID, item);
    }



    public static void setitemWithoutArticles(String ID, String type) {
        DummyItem item = new DummyItem(ID, type);
        addItem(item);
    }

    public static void clearList(){
        ITEMS.clear();
        ITEM_MAP.clear();
    }


    private static DummyItem getItem_fromMAP(String ID) {
        return ITEM_MAP.get(ID);
    }

    private static void addItem(DummyItem item)
    {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }


    public static class DummyItem {
        public String id;
        public String type;
        public List<RowItem> rowItems;

        public DummyItem(String id, String type, List<RowItem> rowItems) {
            this.id = id;
            this.type = type;
            this.rowItems= rowItems;

        }

        // Item without articles; rowItems stays null
        public DummyItem(String id, String type) {
            this.id = id;
            this.type = type;
            this.rowItems= null;

        }


        @Override
        public String toString() {
            return type;
        }
    }
}
