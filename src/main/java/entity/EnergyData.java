/*
 * Carries six energy and water figures, all as Strings, each with a plain getter and setter and no
 * conversion. Since none of them is numeric, any sum, comparison or unit change needs the caller
 * to parse the value first. An unset field reads null.
 */
package entity;

public class EnergyData {

    /**
     * Each figure keeps its text exactly as set. Nothing here records a unit or checks that the
     * text is a number, so "12.5" and "abc" are stored alike.
     */
    private String totalWaterContent;
    private String collectorEfficiency;
    private String collectingHeat;
    private String saveElectricity;
    private String co2EmissionReduction;
    private String electricEnergy;

    public String getTotalWaterContent() {
        return totalWaterContent;
    }

    public void setTotalWaterContent(String totalWaterContent) {
        this.totalWaterContent = totalWaterContent;
    }

    public String getCollectorEfficiency() {
        return collectorEfficiency;
    }

    public void setCollectorEfficiency(String collectorEfficiency) {
        this.collectorEfficiency = collectorEfficiency;
    }

    public String getCollectingHeat() {
        return collectingHeat;
    }

    public void setCollectingHeat(String collectingHeat) {
        this.collectingHeat = collectingHeat;
    }

    public String getSaveElectricity() {
        return saveElectricity;
    }

    public void setSaveElectricity(String saveElectricity) {
        this.saveElectricity = saveElectricity;
    }

    public String getCo2EmissionReduction() {
        return co2EmissionReduction;
    }

    public void setCo2EmissionReduction(String co2EmissionReduction) {
        this.co2EmissionReduction = co2EmissionReduction;
    }

    public String getElectricEnergy() {
        return electricEnergy;
    }

    public void setElectricEnergy(String electricEnergy) {
        this.electricEnergy = electricEnergy;
    }
}
