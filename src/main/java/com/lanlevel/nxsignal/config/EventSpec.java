/*
 * Holds one configured event's priority, ordered column names and column specs, and is created
 * only inside this package.
 */
package com.lanlevel.nxsignal.config;

import java.util.List;
import java.util.Map;

/**
 * One event of the configuration: its priority, its column names in order and their specs.
 */
public class EventSpec {
    private final int priority;
    private final List<String> eventColumnList;
    private final Map<String, ColumnSpec> columnSpecMap;

    /**
     * eventName is not stored, and the list and map are kept as given, so a caller's later changes
     * show through.
     */
    EventSpec(String eventName, int priority, List<String> eventColumnList, Map<String, ColumnSpec> columnSpecMap) {
        this.priority = priority;
        this.eventColumnList = eventColumnList;
        this.columnSpecMap = columnSpecMap;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getEventColumnList() {
        return eventColumnList;
    }

    public Map<String, ColumnSpec> getColumnSpecMap() {
        return columnSpecMap;
    }
}
