/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package view_interface;

public interface UploadImageFragmentInterface {
}
