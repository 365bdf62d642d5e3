/*
 * Holds a list of CreatProjectInfo entries, starting empty and returned directly by getList.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

public class ProjectListForDepartment {
    private List<CreatProjectInfo> list = new ArrayList<>();

    public List<CreatProjectInfo> getList() {
        return list;
    }
}
