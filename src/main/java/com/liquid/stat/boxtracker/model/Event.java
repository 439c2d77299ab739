/*
 * Holds one tracked event: the page it happened on, its own id, the session id, the referring
 * page, its name, a millisecond timestamp and a list of key-value parameters. The underscored
 * field names match the keys in the stored JSON, and the getters and setters carry the same names
 * so the parser can fill every field back.
 */
package com.liquid.stat.boxtracker.model;

import java.util.List;

/**
 * One tracked event; stored as its JSON and parsed back whole.
 */
public class Event {
    private String act_page;
    private String event_id;
    private String session_id;
    /**
     * Empty for a first page or for a page started again while current; otherwise the previous
     * page's name, a dollar sign and that page's event id, as the tests check.
     */
    private String refer;
    private String event_name;
    private long timestamp;
    /**
     * Null when the event was made without parameters; a parameter with a null value is left out.
     */
    private List<KeyValueBean> parameter;
    
    public String getAct_page() {
        return act_page;
    }
    
    public void setAct_page(String act_page) {
        this.act_page = act_page;
    }
    
    public String getEvent_id() {
        return event_id;
    }
    
    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }
    
    public String getSession_id() {
        return session_id;
    }
    
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
    
    public String getRefer() {
        return refer;
    }
    
    public void setRefer(String refer) {
        this.refer = refer;
    }
    
    public String getEvent_name() {
        return event_name;
    }
    
    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public List<KeyValueBean> getParameter() {
        return parameter;
    }
    
    public void setParameter(List<KeyValueBean> parameter) {
        this.parameter = parameter;
    }
}
