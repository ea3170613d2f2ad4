/*
 * Holds only an empty nested marker class, Placeholder, with no members.
 */
package valtavik.beizhi.lib.view.listEmptyView;

public class EmptyStates {

    public static final class Placeholder {
    }
}
