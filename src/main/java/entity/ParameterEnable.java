package entity;

public class ParameterEnable {
}
