/*
 * Declares an empty final class that has no fields or methods.
 */
package cn.evradex.yn1001;

public final class ConstantsHolder {
}
