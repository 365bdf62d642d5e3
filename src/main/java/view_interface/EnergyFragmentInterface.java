/*
 * Passes the view a list of EnergyType items and a list of date strings to display.
 */
package view_interface;

import entity.EnergyType;

import java.util.List;

public interface EnergyFragmentInterface {
    void showRecyclerview(List<EnergyType> energyTypeList);
    void showDataRecyclerview(List<String> dateList);
}
