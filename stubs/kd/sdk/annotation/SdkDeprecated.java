/*
 * Stand-in for the host platform: the marker that the platform's SDK puts on members it keeps only
 * for older callers. It carries no behaviour.
 */
package kd.sdk.annotation;

public @interface SdkDeprecated {
}
