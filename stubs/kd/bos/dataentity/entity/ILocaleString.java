/*
 * Stand-in for the host platform: a multilingual text. LocaleString is the plain value that a data
 * entity holds.
 */
package kd.bos.dataentity.entity;

public interface ILocaleString {
}
