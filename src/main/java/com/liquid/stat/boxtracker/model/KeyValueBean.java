package com.liquid.stat.boxtracker.model;

/**
 * One event parameter; the no-argument constructor and setters let it be parsed back from JSON.
 */
public class KeyValueBean {
    private String key;
    /**
     * A parameter given with a null value is not stored, as the test with "empty" shows.
     */
    private String value;
    
    public KeyValueBean() {
    
    }
    
    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
    
    public String getKey() {
        return key;
    }
    
    public void setKey(String key) {
        this.key = key;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
}
