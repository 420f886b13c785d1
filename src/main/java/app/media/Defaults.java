/*
 * Shares one EmptySet instance; interface fields are implicitly static and final.
 */
package app.media;

public interface Defaults {
    static final EmptySet EMPTY_SET = new EmptySet();
}
