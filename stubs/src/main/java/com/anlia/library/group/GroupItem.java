// Stand-in for the group item decoration library (com.anlia.library.group), which is not served:
// a group of list items, from its start position on, with the data its title shows.
package com.anlia.library.group;

import java.util.HashMap;
import java.util.Map;

public class GroupItem {

    private final int startPosition;
    private final Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
