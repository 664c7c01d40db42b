package com.garbedor.commondiseases.model;

/**
 * One chat message built from a Firebase child, not from the backend JSON. cle is "1" for a
 * message of the current user and "2" for one of the other user.
 */
public class ChatModel {
    String cle;
    /**
     * Kept so the Gson dump of the message list in the log shows the sender; nothing reads it.
     */
    String user;
    String message;
    String time;

    public ChatModel(String cle, String user, String message, String time) {
        this.cle = cle;
        this.user = user;
        this.message = message;
        this.time = time;
    }

    public String getCle() {
        return cle;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Lower-case t, as MessagesListAdapter calls it.
     */
    public String gettime() {
        return time;
    }
}
