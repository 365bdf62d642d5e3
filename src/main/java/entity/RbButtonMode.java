package entity;

public class RbButtonMode {
}
