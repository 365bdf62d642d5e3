/*
 * Delivers an MgdProjectInfo on success, or a code and message on failure.
 */
package view_interface;

import entity.MgdProjectInfo;

public interface MgdEnergyFragmentInterface {
    void getInfoSuc(MgdProjectInfo mgdProjectInfo);
    void getInfoFail(int code, String msg);
}
