package entity;

public class DepartmentUser {
}
