package entity;

public class OrganizeForDepartment {
}
