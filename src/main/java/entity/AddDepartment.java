package entity;

public class AddDepartment {
}
