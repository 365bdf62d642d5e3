/*
 * Declares an empty type that carries no fields or methods.
 */
package entity;

public class GroupNameInfo {
}
