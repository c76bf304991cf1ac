package app.com.ravi.allcallrecorder.interfaces;

/**
 * Interface to listen the list item click
 */
public interface OnItemClickListener {

    /**
     * Receives the clicked row's value as a string.
     */
    void onItemClick(String item);
}
