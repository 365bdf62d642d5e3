/*
 * Callbacks for adding, updating and deleting a group name, plus showing a GroupInfo list.
 */
package view_interface;

import entity.BoolResult;
import entity.GroupInfo;
import entity.GroupNameInfo;

import java.util.List;

public interface EditorParameterListActivityInterface {
    /**
     * Adding a group name has no failure callback here, unlike update and delete.
     */
    void addGroupNameSuc(GroupNameInfo groupNameInfo);

    void updateGroupNameSuc(GroupNameInfo groupNameInfo);

    void updateGroupNameFail(int code, String msg);

    void deleteGroupNameSuc(BoolResult boolResult);

    void deleteGroupNameFail(int code, String msg);

    void showRecyclerView(List<GroupInfo> groupInfoList);
}
