package entity;

public class UpdateDepartmentName {
}
