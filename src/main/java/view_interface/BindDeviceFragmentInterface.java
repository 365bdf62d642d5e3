/*
 * Declares no methods, so any class can implement it without adding members.
 */
package view_interface;

public interface BindDeviceFragmentInterface {
}
