// Stand-in for the Gensee SDK: a user of the room.
package com.gensee.routine;

public class UserInfo {
    public static final int ROLE_HOST = 1;
    public static final int ROLE_PRESENTOR = 2;
    public static final int ROLE_PANELIST = 4;
    public static final int ROLE_ATTENDEE = 8;

    private final long id;
    private final String name;
    private final int role;

    public UserInfo(long id, String name, int role) {
        this.id = id;
        this.name = name;
        this.role = role;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public boolean isStudentRole() {
        return role == ROLE_ATTENDEE;
    }
}
