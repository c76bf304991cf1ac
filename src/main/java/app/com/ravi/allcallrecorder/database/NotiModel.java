/*
 * A plain holder for one notification row: a reader copies each column from a cursor through the
 * setters. Only the note title and message have getters, so these two fields are the only ones
 * read back from this class.
 */
package app.com.ravi.allcallrecorder.database;

/**
 * One row of the notification table: a recorded call and its note.
 */
public class NotiModel {

    private int id;
    /**
     * Every column except id is TEXT in the schema, so durations, dates and flags are held here as
     * strings too.
     */
    private String isViewed, number, name, callDuration, datetime, callType, isCloud, perPic, time, tempFile,
            isSave, noteTitle, noteMsg, isRecord;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsViewed(String isViewed) {
        this.isViewed = isViewed;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setIsCloud(String isCloud) {
        this.isCloud = isCloud;
    }

    public void setPerPic(String perPic) {
        this.perPic = perPic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTempFile(String tempFile) {
        this.tempFile = tempFile;
    }

    public void setIsSave(String isSave) {
        this.isSave = isSave;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getNoteMsg() {
        return noteMsg;
    }

    public void setNoteMsg(String noteMsg) {
        this.noteMsg = noteMsg;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }
}
