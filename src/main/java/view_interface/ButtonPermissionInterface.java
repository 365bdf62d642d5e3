/*
 * One argument-less callback, with no failure method to go with it.
 */
package view_interface;

public interface ButtonPermissionInterface {
    void getPermissionSuc();
}
