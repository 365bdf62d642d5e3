/*
 * Callbacks for checking a Dtu code and for fetching communication file info; each has a success
 * form carrying data and a failure form with code and message.
 */
package view_interface;

import entity.CheckDtuResult;
import entity.CommunicationFileInfo;

import java.util.List;

public interface AddDtuActivityInterface {
    void checkDtuCodeSuc(CheckDtuResult checkDtuResult);
    void checkDtuCodeFail(int code, String msg);
    void getFileInfoSuc(List<CommunicationFileInfo> fileInfoList);
    void getFileInfoFail(int code, String msg);
}
