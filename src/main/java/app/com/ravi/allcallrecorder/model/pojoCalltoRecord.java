/*
 * Holds one contact row, either as the table helpers read it or as the pick screen builds it from
 * the phone's contacts.
 */
package app.com.ravi.allcallrecorder.model;

/**
 * One contact stored in call_to_record or call_to_ignore.
 */
public class pojoCalltoRecord {

    private int id;
    /**
     * contact_id is the key the helpers update and delete by. number is what the recording service
     * compares a call against.
     */
    private String number, name, contact_id;

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }
}
