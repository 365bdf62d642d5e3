/*
 * A marker interface with no callbacks declared at all.
 */
package view_interface;

public interface ExtendInfoFragmentInterface {
}
