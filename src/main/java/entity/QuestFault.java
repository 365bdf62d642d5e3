/*
 * Query for a page of faults: page number and size, an order string, project and user ids as
 * strings, and a fault state. Only page can change after construction, so one object can be reused
 * for successive pages.
 */
package entity;

public class QuestFault {
    private int page;
    private int limit;
    private String order;
    private String projectId;
    private String userId;
    private int faultState;

    public QuestFault(int page, int limit, String order, String projectId, String userId, int faultState) {
        this.page = page;
        this.limit = limit;
        this.order = order;
        this.projectId = projectId;
        this.userId = userId;
        this.faultState = faultState;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getFaultState() {
        return faultState;
    }
}
