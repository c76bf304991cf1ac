/*
 * Lets a list entry tell whether it is a section entry.
 */
package app.com.ravi.allcallrecorder.model;

public interface Item {

    public boolean isSection();
}
