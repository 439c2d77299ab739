/*
 * Holds one logged record whose fields match the columns of the Box_Note table. It is filled
 * either through the full constructor when a record is saved or through setters when rows are read
 * back.
 */
package app.box.storage;

/**
 * <br>
 * 类描述: Data类<br>
 */

public class BoxNote {
    /**
     * Stays null for a note not yet stored; the insert path does not write it, so SQLite assigns
     * the row id.
     */
    private Long id = null;
    private String appAction = null;
    private String pageInfo;
    private String eventInfo;
    private String exceptionInfo;
    
    public BoxNote(){
        
    }
    public BoxNote(Long id, String appAction, String pageInfo,String eventInfo, String exceptionInfo){
        this.id = id;
        this.appAction = appAction;
        this.pageInfo = pageInfo;
        this.eventInfo = eventInfo;
        this.exceptionInfo = exceptionInfo;
    }
    
    public String getAppAction() {
        return appAction;
    }
    
    public void setId(Long id){
		this.id = id;
	}
    
    public void setAppAction(String appAction) {
        this.appAction = appAction;
    }
    
    public String getEventInfo() {
        return eventInfo;
    }
    
    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }
    
    public String getExceptionInfo() {
        return exceptionInfo;
    }
    
    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }
    
    public String getPageInfo() {
        return pageInfo;
    }
    
    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }
    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append("BoxNote{")
                .append("id=").append(id)
                .append(", appAction='").append(appAction).append('\'')
                .append(", pageInfo='").append(pageInfo).append('\'')
                .append(", eventInfo='").append(eventInfo).append('\'')
                .append(", exceptionInfo='").append(exceptionInfo).append('\'')
                .append('}');
        return builder.toString();
    }
}
