package com.liquid.stat.boxtracker.model;

import java.util.List;

/**
 * One upload batch: the stored ids, to delete once uploaded, and the parsed events.
 */
public class DataBlock {
    /**
     * May list more ids than event has: stored text that doesn't parse still has its id here.
     */
    private List<String> eventIds;
    private List<Event> event;
    
    public List<String> getEventIds() {
        return eventIds;
    }
    
    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }
    
    public List<Event> getEvent() {
        return event;
    }
    
    public void setEvent(List<Event> event) {
        this.event = event;
    }
}
